package com.evnotra.commons.network.infra;

import android.os.Build;
import android.provider.Settings;

import com.evnotra.commons.CommonsApplication;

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
     * Built from the device's Android id and build fingerprint, so it is the same on every call
     * and differs between devices of the same model and build.
     */
    public static Fingerprint create() {
        String device = String.format("%s|%s|%s|%s", Settings.Secure.getString(CommonsApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID), Build.FINGERPRINT, Build.MANUFACTURER, Build.MODEL);
        return new Fingerprint(UUID.nameUUIDFromBytes(device.getBytes()).toString());
    }

    public String getCookie() {
        return String.format(COOKIE, value);
    }
}
