/*
 * Asks the user for a line of text in an AlertDialog that has a title, a hinted EditText, and
 * confirm and cancel buttons. Builder resolves the title and hint from resources and stores them,
 * with the listener, in the fragment arguments. onCreate reads all three back, and onCreateDialog
 * wires the buttons to the listener. The listener travels as a Serializable, so a recreated
 * fragment rebuilds it from its arguments and does not look for one on a parent fragment or
 * activity.
 */
package com.evnotra.commons.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evnotra.commons.R;

import java.io.Serializable;

public class PromptDialogFragment extends AppCompatDialogFragment {

    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_HINT = "arg_hint";
    private static final String ARG_LISTENER = "arg_listener";

    private CharSequence title;
    private CharSequence hint;
    private OnPromptDialogFragmentListener onPromptDialogFragmentListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.title = getArguments().getCharSequence(ARG_TITLE);
        this.hint = getArguments().getCharSequence(ARG_HINT);

        // Reads back the listener that Builder stored as a Serializable in the arguments.
        if(getArguments().containsKey(ARG_LISTENER)) {
            this.onPromptDialogFragmentListener = (OnPromptDialogFragmentListener) getArguments().getSerializable(ARG_LISTENER);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_prompt_dialog, null);

        final EditText prompt = (EditText) view.findViewById(R.id.prompt);
        prompt.setHint(hint);

        return new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                .setView(view)
                .setPositiveButton(getContext().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the text exactly as typed, without trimming, so an untouched
                        // field gives an empty string.
                        onPromptDialogFragmentListener.onConfirmClick(prompt.getText().toString());
                    }
                })
                .setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel button dismisses the dialog rather than cancelling it, so
                        // onCancel below does not also fire and the listener hears onCancel only
                        // once.
                        onPromptDialogFragmentListener.onCancel();
                    }
                })
                .setTitle(title).create();
    }

    /**
     * Back or a touch outside cancels the prompt as its cancel button does.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onPromptDialogFragmentListener.onCancel();
    }

    public interface OnPromptDialogFragmentListener extends Serializable {
        void onConfirmClick(String value);
        void onCancel();
    }

    public static class Builder {

        private CharSequence title;
        private CharSequence hint;
        private OnPromptDialogFragmentListener listener;
        private Context context;

        public Builder(Context context) {
            // Unlike the other builders here, this one keeps the context as passed and uses it
            // only to resolve the title and hint resources.
            this.context = context;
        }

        public Builder setTitle(int resId) {
            title = context.getText(resId);
            return this;
        }

        public Builder setHint(int resId) {
            hint = context.getText(resId);
            return this;
        }

        public Builder setOnPromptDialogFragmentListener(OnPromptDialogFragmentListener listener) {
            this.listener = listener;
            return this;
        }

        public PromptDialogFragment build() {
            PromptDialogFragment fragment = new PromptDialogFragment();

            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, title);
            args.putCharSequence(ARG_HINT, hint);
            args.putSerializable(ARG_LISTENER, listener);

            fragment.setArguments(args);

            return fragment;
        }
    }
}
