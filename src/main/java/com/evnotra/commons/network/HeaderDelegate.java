package com.evnotra.commons.network;

import okhttp3.Headers;

/**
 * Gives the network layer the application's headers and cookies, and receives the cookies the
 * server sets.
 */
public interface HeaderDelegate {

    /**
     * Receives the headers of every response, so the Set-Cookie values can be kept.
     */
    void setCookies(Headers headers);

    String getAppId();

    String getAppVersion();

    /**
     * Value of the token-app cookie, without its key.
     */
    String getTokenApp();

    /**
     * Whole cookie, key included (e.g. "AWSELB=xyz"); empty when there is none.
     */
    String getAWSELB();

    /**
     * Whole cookie, key included (e.g. "JSESSIONID=abc"); empty when there is none.
     */
    String getJSESSIONID();

    /**
     * Whole _bktc cookie, key included; empty when there is none.
     */
    String getBUCKET();

    /**
     * Marketing cookie, key included; empty when there is none.
     */
    String getMarketingParameters();
}
