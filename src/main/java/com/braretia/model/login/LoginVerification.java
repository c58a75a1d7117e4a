/*
 * Serializable holder for two URLs that Gson reads from subscribe_form_url and landing_page_url.
 * It can also be built directly through the constructor.
 */
package com.braretia.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginVerification implements Serializable {

    @SerializedName("subscribe_form_url")
    private String subscribeFormUrl;

    @SerializedName("landing_page_url")
    private String landingPageUrl;

    public LoginVerification(String subscribeFormUrl, String landingPageUrl) {
        this.subscribeFormUrl = subscribeFormUrl;
        this.landingPageUrl = landingPageUrl;
    }

    public String getSubscribeFormUrl() {
        return subscribeFormUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }
}
