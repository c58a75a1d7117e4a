/*
 * Host-side registration state that fragments read and set: the web code, the next-step and edit
 * URLs, and the shared progress bar.
 */
package com.braretia.presentation.productregistration;

import android.widget.ProgressBar;

import com.braretia.data.WebCode;

public interface OnProductRegistrationListener {
    void replaceFragmentProductRegistrationWebView();

    void setWebCode(WebCode webCode);

    void setNextStepUrl(String nextStepUrl);

    WebCode getWebCode();

    String getNextStepUrl();

    String getEditProductDetailsUrl();

    void setProgressBar(ProgressBar progressBar);

}
