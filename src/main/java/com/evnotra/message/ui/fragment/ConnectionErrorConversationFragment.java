/*
 * Inflates the connection error layout for a conversation without attaching it to the container,
 * as the fragment manager adds it, and has no other logic.
 */
package com.evnotra.message.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnotra.message.R;

public class ConnectionErrorConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connection_error_conversation, container, false);
    }
}
