package com.evnotra.commons.util;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.app.DialogFragment;
import android.view.Window;

public class DialogUtils {

    /**
     * Null-safe; a dialog fragment that is not added is left alone.
     */
    public static void dismissAllowingStateLoss(DialogFragment dialogFragment) {
        if (dialogFragment != null && dialogFragment.isAdded()) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Margins (in pixels) between the dialog and the screen edges, drawn as a transparent inset
     * around the window background.
     */
    public static void setMargins(Dialog dialog, int left, int top, int right, int bottom) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT), left, top, right, bottom));
        }
    }
}
