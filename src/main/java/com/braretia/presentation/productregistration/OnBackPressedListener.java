/*
 * Back-press hooks a host uses to choose between web history navigation and an exit dialog.
 */
package com.braretia.presentation.productregistration;

public interface OnBackPressedListener {

    boolean canWebViewGoBack();

    boolean shouldShowDialog();

    void onBackPressed();
}
