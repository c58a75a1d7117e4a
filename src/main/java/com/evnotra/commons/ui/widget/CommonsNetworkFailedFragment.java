/*
 * Shows a network-failure screen with a try-again button and passes each press to the hosting
 * activity. onAttach requires the activity to implement OnNetworkFailedListener and stores it as
 * the delegate. onCreateView wires the button to that delegate, so attachment has to happen before
 * any click.
 */
package com.evnotra.commons.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnotra.commons.R;
import com.evnotra.commons.interfaces.OnNetworkFailedListener;

public final class CommonsNetworkFailedFragment extends Fragment {

    /**
     * Hosting activity, assigned in onAttach and used only by the try-again click handler.
     */
    private OnNetworkFailedListener delegate;

    public CommonsNetworkFailedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commons_network_failed, container, false);
        view.findViewById(R.id.commons_btn_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry itself is left to the host activity.
                delegate.onRetryConnection();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Activity activity = (Activity)context;
        // A host that does not implement the interface makes attachment throw an
        // IllegalArgumentException naming the activity's class.
        if(activity instanceof OnNetworkFailedListener) {
            this.delegate = (OnNetworkFailedListener) activity;
        } else {
            String s = String.format("Class %s must extend " + OnNetworkFailedListener.class.getCanonicalName(), activity.getClass().getSimpleName());
            throw new IllegalArgumentException(s);
        }
    }
}
