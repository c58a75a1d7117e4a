/*
 * Gson envelope whose result object is read into a LoginVerification. That object is null when
 * result is absent.
 */
package com.braretia.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginVerificationResponse {

    @SerializedName("result")
    private LoginVerification loginVerification;

    public LoginVerification getLoginVerification() {
        return loginVerification;
    }
}
