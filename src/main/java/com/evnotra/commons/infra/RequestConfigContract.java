package com.evnotra.commons.infra;

/**
 * Implemented by the application, which keeps the current RequestConfig.
 */
public interface RequestConfigContract {

    void setRequestConfig(RequestConfig requestConfig);

    /**
     * May be null while no config has been set.
     */
    RequestConfig getRequestConfig();

    /**
     * Called with the URL of a request made while there is no RequestConfig.
     */
    void logError(String url);
}
