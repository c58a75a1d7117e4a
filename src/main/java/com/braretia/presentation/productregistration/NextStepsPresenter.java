/*
 * Contract between the next-steps fragment and its presenter: the fragment supplies its web view
 * and itself, and the presenter asks it for the exit dialog.
 */
package com.braretia.presentation.productregistration;

import com.evnotra.commons.webview.CustomWebView;
import com.braretia.data.WebCode;

public interface NextStepsPresenter {

    void setCustomWebView(CustomWebView customWebView);

    void setView(View view);

    void removeProduct(WebCode webCode);

    OnBackPressedListener getOnBackPressedListener();

    interface View {

        /**
         * Both arguments are string resource ids.
         */
        void showConfirmExitDialog(int title, int message);
    }
}
