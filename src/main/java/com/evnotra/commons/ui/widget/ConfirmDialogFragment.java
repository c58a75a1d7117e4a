/*
 * Builds a two-button confirmation dialog whose title, message, button labels and optional
 * listener travel in the fragment's argument Bundle, which the nested Builder fills. The listener
 * is found in lifecycle order: onAttach takes the parent fragment, or else the activity, unless
 * preventActivity is set. onCreate then replaces it with a Serializable listener from the
 * arguments if one was given. onCreateDialog uses the fields onCreate filled and routes each
 * button to the listener.
 */
package com.evnotra.commons.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.evnotra.commons.R;

import java.io.Serializable;

public class ConfirmDialogFragment extends AppCompatDialogFragment {

    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_POSITIVE_BUTTON_TEXT = "positiveButtonText";
    public static final String ARG_NEGATIVE_BUTTON_TEXT = "negativeButtonText";
    /**
     * Key for a Serializable listener; when it is present it wins over the host found in onAttach,
     * because onCreate runs after onAttach.
     */
    public static final String ARG_ON_CONFIRM_DIALOG_LISTENER = "onConfirmDialogListener";
    /**
     * Private key, so only setPreventActivity writes this flag into the arguments.
     */
    private static final String ARG_PREVENT_ACTIVITY = "preventActivity";

    private OnConfirmDialogListener listener;
    private CharSequence title, message;
    private int positiveButtonText, negativeButtonText;
    private boolean preventActivity = false;

    public ConfirmDialogFragment() {
    }

    /**
     * Call this after the arguments are set, for example after build(), so the flag is also stored
     * in the Bundle. The field alone is reset to false when the system recreates the fragment, but
     * the arguments are kept.
     */
    public void setPreventActivity(boolean preventActivity) {
        this.preventActivity = preventActivity;
        Bundle args = getArguments();
        if (args != null) args.putBoolean(ARG_PREVENT_ACTIVITY, preventActivity);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Skips the host lookup and leaves the listener to come from the arguments. Without this,
        // a host that does not implement the interface makes the casts below throw.
        if(preventActivity || (args != null && args.getBoolean(ARG_PREVENT_ACTIVITY))) return;

        // A parent fragment takes priority over the activity, so a dialog shown from a child
        // fragment manager reports to that fragment.
        Fragment fragment = getParentFragment();
        if(fragment != null) {
            try {
                listener = (OnConfirmDialogListener)fragment;
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("The " + fragment.getClass().getSimpleName() + " must implement the "
                        + OnConfirmDialogListener.class.getSimpleName() + " interface.");
            }
        } else {
            FragmentActivity activity = getActivity();
            // With no activity yet, no listener is assigned here.
            if (activity == null) return;
            try {
                listener = (OnConfirmDialogListener) activity;
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("The " + activity.getClass().getSimpleName() + " must implement the "
                        + OnConfirmDialogListener.class.getSimpleName() + " interface.");
            }
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be present; build() always sets them.
        Bundle bundle = getArguments();
        title = bundle.getCharSequence(ARG_TITLE);
        message = bundle.getCharSequence(ARG_MESSAGE);
        // Missing button labels fall back to the confirm and cancel strings, because build() only
        // writes the keys the caller set.
        positiveButtonText = bundle.getInt(ARG_POSITIVE_BUTTON_TEXT, R.string.confirm);
        negativeButtonText = bundle.getInt(ARG_NEGATIVE_BUTTON_TEXT, R.string.cancel);

        if (bundle.containsKey(ARG_ON_CONFIRM_DIALOG_LISTENER)) {
            listener = (OnConfirmDialogListener) bundle.getSerializable(ARG_ON_CONFIRM_DIALOG_LISTENER);
        }
    }

    @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmPositiveClick();
                    }
                })
                .setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmNegativeClick();
                    }
                })
                .create();

        // Touching outside cancels the dialog, and that path calls neither listener method.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Extends Serializable so that build() can put an instance into the argument Bundle.
     */
    public interface OnConfirmDialogListener extends Serializable {

        void onConfirmPositiveClick();

        void onConfirmNegativeClick();
    }

    public static class Builder {

        private Context context;
        private CharSequence title, message;
        /**
         * Integer rather than int, so null means "not set" and build() can leave the key out,
         * letting onCreate's defaults apply.
         */
        private Integer positiveButtonText, negativeButtonText;
        private OnConfirmDialogListener onConfirmDialogListener;

        public Builder(Context context) {
            // Keeps only the application context, which is used just to resolve string resources
            // in setTitle and setMessage.
            this.context = context.getApplicationContext();
        }

        public Builder setTitle(@StringRes int stringRes) {
            // getText keeps any styling in the string resource, unlike getString.
            this.title = context.getText(stringRes);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(@StringRes int stringRes) {
            this.message = context.getText(stringRes);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButtonText(@StringRes int stringRes) {
            // Stores the resource id itself, which AlertDialog.Builder resolves when the dialog is
            // created.
            this.positiveButtonText = stringRes;
            return this;
        }

        public Builder setNegativeButtonText(@StringRes int stringRes) {
            this.negativeButtonText = stringRes;
            return this;
        }

        public Builder setOnConfirmDialogListener(OnConfirmDialogListener onConfirmDialogListener) {
            this.onConfirmDialogListener = onConfirmDialogListener;
            return this;
        }

        public ConfirmDialogFragment build() {
            ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();

            Bundle bundle = new Bundle();
            // Title and message are written even when null, so an unset one reads back as null in
            // onCreate.
            bundle.putCharSequence(ARG_TITLE, title);
            bundle.putCharSequence(ARG_MESSAGE, message);
            if (positiveButtonText != null) {
                bundle.putInt(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText);
            }
            if (negativeButtonText != null) {
                bundle.putInt(ARG_NEGATIVE_BUTTON_TEXT, negativeButtonText);
            }
            if (onConfirmDialogListener != null) {
                bundle.putSerializable(ARG_ON_CONFIRM_DIALOG_LISTENER, onConfirmDialogListener);
            }

            confirmDialogFragment.setArguments(bundle);
            return confirmDialogFragment;
        }
    }
}
