/*
 * Names each login route with a lowercase string label, read through getValue; LoginClient hands
 * the constant back to its listener on success.
 */
package com.braretia.data.client.login;

public enum LoginMethods {
    EMAIL ("email"),
    SMARTLOCK ("smartlock"),
    FACEBOOK ("facebook"),
    GOOGLE ("google");

    private String trackLoginMethod;

    LoginMethods(String value) {
        trackLoginMethod = value;
    }

    public String getValue() {
        return trackLoginMethod;
    }
}
