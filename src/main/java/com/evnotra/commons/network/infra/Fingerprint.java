package com.evnotra.commons.network.infra;

import android.os.Build;

import java.util.UUID;

/**
 * Identifies the device to the web pages through a cookie.
 */
public class Fingerprint {

    private static final String COOKIE = "fingerprint=%s";

    private final String value;

    private Fingerprint(String value) {
        this.value = value;
    }

    /**
     * Built from the device's build fingerprint, so it is the same on every call.
     */
    public static Fingerprint create() {
        String device = String.format("%s|%s|%s", Build.FINGERPRINT, Build.MANUFACTURER, Build.MODEL);
        return new Fingerprint(UUID.nameUUIDFromBytes(device.getBytes()).toString());
    }

    public String getCookie() {
        return String.format(COOKIE, value);
    }
}
