/*
 * Builds an alert dialog whose positive button reports to a listener and whose negative button
 * only closes it. The Builder stores title and message in the arguments and hands its listener
 * straight to the field. Arguments survive recreation but the field does not, so onAttach falls
 * back to the parent fragment, then the host activity, whenever the field is still empty. With no
 * listener found, the settings button just closes the dialog.
 */
package com.evnotra.commons.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.evnotra.commons.R;

/**
 * Shown once a permission was refused for good: the only way left is the app settings, offered
 * by the "settings" button. The listener given to the Builder, or else the parent fragment or the
 * activity when they implement OnNeverAskPermissionDialogListener, gets the click.
 */
public class NeverAskPermissionDialogFragment extends AppCompatDialogFragment {

    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";

    private OnNeverAskPermissionDialogListener listener;

    /**
     * The framework calls this empty constructor when it recreates the fragment, which is why the
     * texts travel in the arguments.
     */
    public NeverAskPermissionDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener set by the Builder before attaching wins over both fallbacks.
        if (listener == null) {
            // The parent fragment is tried first, so a fragment that opened this dialog through
            // its child fragment manager gets the click even when its activity also implements the
            // interface.
            Fragment fragment = getParentFragment();
            if (fragment instanceof OnNeverAskPermissionDialogListener) {
                listener = (OnNeverAskPermissionDialogListener) fragment;
            } else if (context instanceof OnNeverAskPermissionDialogListener) {
                listener = (OnNeverAskPermissionDialogListener) context;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are set by build(); a title or message left unset there is passed on to the
        // alert builder as null.
        final Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setMessage(args.getCharSequence(ARG_MESSAGE))
                .setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onGoToSettingsClick();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public interface OnNeverAskPermissionDialogListener {
        void onGoToSettingsClick();
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence message;
        private OnNeverAskPermissionDialogListener listener;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setDialogListener(OnNeverAskPermissionDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public NeverAskPermissionDialogFragment build() {
            NeverAskPermissionDialogFragment fragment = new NeverAskPermissionDialogFragment();
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, title);
            args.putCharSequence(ARG_MESSAGE, message);
            fragment.setArguments(args);
            // Kept in memory only, not in the arguments.
            fragment.listener = listener;
            return fragment;
        }
    }
}
