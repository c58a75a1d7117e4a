/*
 * Builds a two-button alert dialog from the title and message the Builder puts in the arguments,
 * and reports Allow or Deny to the listener the Builder sets. Unlike the settings dialog, it has
 * no fallback to a parent fragment or activity. Once the fragment is recreated, both buttons only
 * close the dialog.
 */
package com.evnotra.commons.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.evnotra.commons.R;

/**
 * Explains why a permission is needed before it is asked again: Allow and Deny buttons. The
 * listener is kept in memory only, so it is not called after the dialog is recreated.
 */
public class RationaleDialogFragment extends AppCompatDialogFragment {

    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";

    private OnRationaleDialogListener listener;

    /**
     * The framework recreates the fragment through this empty constructor, so only what is in the
     * arguments comes back.
     */
    public RationaleDialogFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setMessage(args.getCharSequence(ARG_MESSAGE))
                .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onAllowClick();
                        }
                    }
                })
                .setNegativeButton(R.string.deny, new DialogInterface.OnClickListener() {
                    // Deny is reported like Allow. With back and outside taps turned off below,
                    // these two buttons are the only ways to close the dialog that reach the
                    // listener.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onDenyClick();
                        }
                    }
                })
                .create();
        // The user has to choose one of the buttons.
        setCancelable(false);
        return dialog;
    }

    public interface OnRationaleDialogListener {
        void onAllowClick();

        void onDenyClick();
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence message;
        private OnRationaleDialogListener listener;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setDialogListener(OnRationaleDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public RationaleDialogFragment build() {
            RationaleDialogFragment fragment = new RationaleDialogFragment();
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, title);
            args.putCharSequence(ARG_MESSAGE, message);
            fragment.setArguments(args);
            // Held in memory only; the arguments carry just the two texts.
            fragment.listener = listener;
            return fragment;
        }
    }
}
