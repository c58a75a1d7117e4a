/*
 * Thin wrapper around AlertDialog.Builder whose chained setters forward to the inner builder. Its
 * build step also applies margins given in dp. buildWithMargin creates the dialog, converts each
 * of the four values to pixels with the context's display metrics, and passes them to
 * DialogUtils.setMargins.
 */
package com.evnotra.commons.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.evnotra.commons.util.DialogUtils;

public class AlertDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    /**
     * Values are in dp. For example, 16 dp on a screen with density 2.0 becomes 32 px, and any
     * fraction is cut off by the int cast. Below API 17, the dialog is returned without margins.
     */
    public Dialog buildWithMargin(int paddingLeftDp, int paddingTopDp, int paddingRightDp, int paddingBottomDp) {
        AlertDialog dialog = builder.create();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int paddingLeftPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftDp,
                    displayMetrics);
            int paddingTopPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTopDp,
                    displayMetrics);
            int paddingRightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingRightDp,
                    displayMetrics);
            int paddingBottomPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingBottomDp,
                    displayMetrics);
            DialogUtils.setMargins(dialog, paddingLeftPx, paddingTopPx, paddingRightPx, paddingBottomPx);
        }
        return dialog;
    }
}
