/*
 * Click listener that closes the dialog fragment it was built with by handing it to
 * DialogUtils.dismissAllowingStateLoss, so any clicked view can dismiss that dialog.
 */
package com.evnotra.commons.presentation.view;

import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;

import com.evnotra.commons.util.DialogUtils;

public class DismissDialogOnClickListener implements View.OnClickListener {
    private final AppCompatDialogFragment appCompatDialogFragment;

    public DismissDialogOnClickListener(AppCompatDialogFragment appCompatDialogFragment) {
        this.appCompatDialogFragment = appCompatDialogFragment;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissAllowingStateLoss(appCompatDialogFragment);
    }
}
