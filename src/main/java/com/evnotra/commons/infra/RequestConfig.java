package com.evnotra.commons.infra;

/**
 * Values every REST request needs: the API hash and the URL the requests go to.
 */
public class RequestConfig {

    private final String hash;
    private final String url;

    public RequestConfig(String hash, String url) {
        this.hash = hash;
        this.url = url;
    }

    public String getHash() {
        return hash;
    }

    public String getUrl() {
        return url;
    }
}
