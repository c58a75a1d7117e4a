/*
 * Static helpers for Android chores: the status bar color, opening the Play Store page, hiding the
 * soft keyboard and copying text to the clipboard.
 */
package com.evnotra.commons.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AndroidUtils {

    /**
     * Both patterns take the package name through %s; the market scheme is tried first and the web
     * address only when nothing can open it.
     */
    private static final String PLAY_STORE_APP = "market://details?id=%s";
    private static final String PLAY_STORE_WEB = "https://play.google.com/store/apps/details?id=%s";

    /**
     * Only from Lollipop (API 21), where the status bar color can be set.
     */
    public static void changeStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Opens this app's page in the Play Store app, or in the browser when the store is missing.
     */
    public static void openPlayStore(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(PLAY_STORE_APP, packageName))));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(PLAY_STORE_WEB, packageName))));
        }
    }

    public static void hideKeyboard(Activity activity) {
        // Without a focused view, the decor view still supplies a window token, so the keyboard
        // can be hidden even when nothing has focus.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; then nothing is hidden.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Puts the text on the clipboard under the given label.
     */
    public static void copyText(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The label goes into the clip's description; the text is what gets pasted.
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
