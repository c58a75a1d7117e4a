/*
 * Replaces the WebView's JavaScript alert, confirm and prompt boxes with app dialogs shown on the
 * host activity, and resolves each JsResult from the button the user picks or from a cancel. Alert
 * and confirm build an AlertDialog on the spot. Prompt builds a PromptDialogFragment whose title
 * and hint values come from the listener given at construction. The latest prompt's result and
 * fragment are kept in fields, so dismissPrompt can later cancel the pending JavaScript call and
 * close the dialog.
 */
package com.evnotra.commons.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evnotra.commons.R;
import com.evnotra.commons.ui.widget.PromptDialogFragment;

/**
 * Esta classe sobescreve alguns métodos do WebChromeClient para dar ao WebView's o comportamento de alert's nativos do java script.
 */
public class CustomWebChromeClient extends WebChromeClient {

    /**
     * Asked for the title and hint on every prompt, so values changed between prompts take effect
     * on the next one.
     */
    private final OnCustomWebChromeClientListener onCustomWebChromeClientListener;
    private AppCompatActivity activity;
    /**
     * Holds only the most recent prompt; a second prompt overwrites it, so dismissPrompt reaches
     * just the latest one.
     */
    private JsPromptResult jsPromptResult;
    private PromptDialogFragment promptDialogFragment;

    public CustomWebChromeClient(Context context, OnCustomWebChromeClientListener onCustomWebChromeClientListener) {
        this.onCustomWebChromeClientListener = onCustomWebChromeClientListener;
        // The context must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity,R.style.AppTheme_Dialog)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming resolves the page's alert() call so its script continues.
                        result.confirm();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A back press or outside touch cancels the dialog without the button;
                        // this keeps the JsResult resolved in that case too.
                        result.cancel();
                    }
                })
                .create();

        if (!activity.isFinishing()) alertDialog.show();

        // Returning true tells WebView that this client shows the dialog and will call confirm or
        // cancel itself.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog confirmDialog = new AlertDialog.Builder(activity,R.style.AppTheme_Dialog)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A cancel without a button is mapped to the same result as the Cancel
                        // button, so JavaScript confirm() sees false.
                        result.cancel();
                    }
                })
                .create();

        if (!activity.isFinishing()) confirmDialog.show();

        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {

        // Kept so dismissPrompt can cancel the call if the dialog is torn down from outside.
        jsPromptResult = result;

        promptDialogFragment = new PromptDialogFragment.Builder(activity)
            .setTitle(onCustomWebChromeClientListener.getPromptTitle())
            .setHint(onCustomWebChromeClientListener.getPromptHint())
            .setOnPromptDialogFragmentListener(new PromptDialogFragment.OnPromptDialogFragmentListener() {
                @Override
                public void onConfirmClick(String inputText) {
                    // The typed text becomes the return value of the page's prompt(); the message
                    // and defaultValue arguments are not passed to the dialog.
                    result.confirm(inputText);
                }

                @Override
                public void onCancel() {
                    result.cancel();
                }
            }).build();

        // The fragment is added to the support fragment manager under its class's canonical name
        // as its tag.
        if(!activity.isFinishing()) promptDialogFragment.show(activity.getSupportFragmentManager(),
            PromptDialogFragment.class.getCanonicalName());

        return true;
    }

    public void dismissPrompt() {
        // Cancelling makes the page's prompt() return null.
        if ( jsPromptResult != null ) jsPromptResult.cancel();
        
        // dismissAllowingStateLoss still works after the activity has saved its state, where a
        // plain dismiss would throw.
        if ( promptDialogFragment != null )
            promptDialogFragment.dismissAllowingStateLoss();
    }

    /**
     * Both values are passed unchanged to the prompt builder's setTitle and setHint.
     */
    public interface OnCustomWebChromeClientListener {
        int getPromptTitle();
        int getPromptHint();
    }
}
