/*
 * Shows a title and message with a single OK button and tells a listener when the button is
 * pressed. Builder stores the title and message in the arguments, onCreate reads them back, and
 * onCreateDialog builds the AlertDialog from them. onAttach finds the listener on the parent
 * fragment or, if there is none, on the host activity. showAllowingStateLoss adds the fragment
 * with a commit that is allowed even after the host has saved its state.
 */
package com.evnotra.commons.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.evnotra.commons.R;

public class SimpleDialogFragment extends AppCompatDialogFragment {

    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";

    private CharSequence title;
    private CharSequence message;
    private OnSimpleDialogListener listener;

    public SimpleDialogFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A parent fragment wins over the activity, so a dialog shown from a child fragment
        // manager reports to that fragment.
        final Fragment fragment = getParentFragment();

        if (fragment != null) {
            try {
                this.listener = (OnSimpleDialogListener) fragment;
            } catch (ClassCastException e) {
                // A host without the interface fails here, with its class name in the message,
                // rather than later on the OK click.
                throw new IllegalArgumentException("The " + fragment.getClass().getSimpleName() +
                        " must implement the " + OnSimpleDialogListener.class.getSimpleName() + " interface.");
            }
        } else {
            final FragmentActivity fragmentActivity = getActivity();
            // When no activity is available, no listener is set.
            if(fragmentActivity != null) {
                try {
                    this.listener = (OnSimpleDialogListener) fragmentActivity;
                } catch (ClassCastException e) {
                    throw new IllegalArgumentException("The " + fragmentActivity.getClass().getSimpleName() +
                            " must implement the " + OnSimpleDialogListener.class.getSimpleName() + " interface.");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        this.title = args.getCharSequence(ARG_TITLE);
        this.message = args.getCharSequence(ARG_MESSAGE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog retorno = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                .setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        listener.onClick();
                    }
                }).create();

        // Touching outside closes the dialog without calling the listener; only the OK button
        // reaches onClick.
        retorno.setCanceledOnTouchOutside(true);

        return retorno;
    }

    /**
     * Works like show but commits with commitAllowingStateLoss, so it can be called after
     * onSaveInstanceState without an IllegalStateException; the dialog may be lost if that saved
     * state is later restored.
     */
    public void showAllowingStateLoss(FragmentManager fm,String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public interface OnSimpleDialogListener {
        void onClick();
    }

    public static class Builder {

        private CharSequence title;
        private CharSequence message;
        private Context context;

        public Builder(Context context) {
            // Only the application context is kept, and it is used just to resolve the title and
            // message resources.
            this.context = context.getApplicationContext();
        }

        public Builder setTitle(int resId) {

            title = context.getText(resId);
            return this;
        }

        public Builder setMessage(int resId) {
            message = context.getText(resId);
            return this;
        }

        /**
         * Takes a literal message in place of a resource; whichever setMessage runs last wins.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public SimpleDialogFragment build() {
            final SimpleDialogFragment dialogFragment = new SimpleDialogFragment();

            final Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, title);
            args.putCharSequence(ARG_MESSAGE, message);
            dialogFragment.setArguments(args);

            return dialogFragment;
        }
    }
}
