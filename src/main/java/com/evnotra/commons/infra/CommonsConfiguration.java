package com.evnotra.commons.infra;

/**
 * Configuration the application hands to the Commons module.
 */
public interface CommonsConfiguration {

    /**
     * Base URL of the REST API (e.g. "https://www.example.com").
     */
    String getMainUrl();

    String getSecureMainUrl();

    /**
     * Authority of the application's FileProvider, used to share files taken by the camera.
     */
    String getApplicationIdentify();

    boolean isDebug();
}
