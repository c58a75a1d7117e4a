/*
 * Shows a dialog with a retry button and a delete button that call retryAll and deleteAll on an
 * OnRetryClickListener. The listener can come only from newInstance, because onAttach throws
 * ClassCastException when it is unset. The fragment must therefore be created through that factory
 * before it is shown.
 */
package com.evnotra.message.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.widget.Button;

import com.evnotra.message.R;

public class RetryMessageDialogFragment extends AppCompatDialogFragment {

    private OnRetryClickListener onRetryClickListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (onRetryClickListener == null)
            throw new ClassCastException("You must implement OnRetryClickListener");
    }


    public static RetryMessageDialogFragment newInstance(OnRetryClickListener onRetryClickListener) {
        RetryMessageDialogFragment retryMessageDialogFragment = new RetryMessageDialogFragment();
        retryMessageDialogFragment.onRetryClickListener = onRetryClickListener;

        return retryMessageDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The root is null because the inflated view is handed to the builder as the dialog's
        // content.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_retry, null);
        setClick(view);
        builder.setView(view);

        return builder.create();
    }

    /**
     * Each button maps to one listener method, so neither click carries any view or message data;
     * the listener decides which messages to retry or delete.
     */
    private void setClick(View view) {
        Button retry = (Button) view.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClickListener.retryAll();
            }
        });

        Button delete = (Button) view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClickListener.deleteAll();
            }
        });
    }

    public interface OnRetryClickListener {
        void retryAll();

        void deleteAll();
    }
}
