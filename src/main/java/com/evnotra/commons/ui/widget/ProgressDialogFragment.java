/*
 * Shows a blocking, untitled dialog holding one message, built from a layout with a text view
 * whose id is message. Builder puts the message into the arguments, onCreate reads it back and
 * makes the fragment non-cancelable, and onCreateDialog sets it on the text view. Neither back nor
 * an outside touch closes the dialog, so the caller has to dismiss the fragment itself.
 */
package com.evnotra.commons.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnotra.commons.R;

public class ProgressDialogFragment extends AppCompatDialogFragment {

    public static final String ARG_MESSAGE = "message";

    private CharSequence message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.message = getArguments().getCharSequence(ARG_MESSAGE);
        // Making the fragment non-cancelable covers back presses; the dialog's own settings below
        // cover the window itself.
        super.setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog retorno = new Dialog(getActivity());
        retorno.requestWindowFeature(Window.FEATURE_NO_TITLE);
        retorno.setCancelable(false);
        retorno.setCanceledOnTouchOutside(false);
        retorno.setContentView(R.layout.fragment_progress_dialog);
        // These window flags let the dialog appear over the lock screen and dismiss a non-secure
        // keyguard.
        retorno.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        retorno.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        final TextView textViewMessage = (TextView) retorno.findViewById(R.id.message);
        textViewMessage.setText(message);

        return retorno;
    }

    public static class Builder {

        private CharSequence message;

        private Context context;

        public Builder(Context context) {
            // Only the application context is kept, so the builder does not hold an activity; it
            // is used only to resolve string resources.
            this.context = context.getApplicationContext();
        }

        public Builder setMessage(int resId) {

            message = context.getText(resId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public ProgressDialogFragment build() {
            final ProgressDialogFragment dialogFragment = new ProgressDialogFragment();

            final Bundle args = new Bundle();
            args.putCharSequence(ARG_MESSAGE, message);
            dialogFragment.setArguments(args);

            return dialogFragment;
        }
    }

}
