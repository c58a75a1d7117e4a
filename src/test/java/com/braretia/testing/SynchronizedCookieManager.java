/*
 * A Robolectric shadow whose getInstance hands out one lazily built Store until reset drops it;
 * the next call then builds a fresh, empty one. The static methods lock on the class, while each
 * Store method locks on the store itself.
 */
package com.braretia.testing;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Android's cookie store takes calls from any thread, Robolectric's doesn't, and the
 * app writes web cookies from its network threads. This gives Robolectric's store one thread at a
 * time (registered in robolectric.properties; NewProcess empties it before each test).
 */
@Implements(CookieManager.class)
public class SynchronizedCookieManager {

    /**
     * Read and written only inside the class-locked static methods, so each thread sees the same
     * store.
     */
    private static CookieManager cookieManager;

    /**
     * Replaces CookieManager.getInstance for the app under test.
     */
    @Implementation
    protected static synchronized CookieManager getInstance() {
        if (cookieManager == null) {
            cookieManager = new Store();
        }
        return cookieManager;
    }

    /**
     * After this, the next getInstance builds a new store, so no cookie outlives a test.
     */
    static synchronized void reset() {
        cookieManager = null;
    }

    /**
     * Every override here only calls super and adds the lock on the store; calls to methods not
     * overridden here run without it.
     */
    private static class Store extends RoboCookieManager {

        @Override
        public synchronized void setCookie(String url, String value) {
            super.setCookie(url, value);
        }

        @Override
        public synchronized void setCookie(String url, String value, ValueCallback<Boolean> callback) {
            super.setCookie(url, value, callback);
        }

        @Override
        public synchronized String getCookie(String url) {
            return super.getCookie(url);
        }

        @Override
        public synchronized String getCookie(String url, boolean privateBrowsing) {
            return super.getCookie(url, privateBrowsing);
        }

        @Override
        public synchronized void removeAllCookies(ValueCallback<Boolean> callback) {
            super.removeAllCookies(callback);
        }

        @Override
        public synchronized void removeAllCookie() {
            super.removeAllCookie();
        }

        @Override
        public synchronized void removeSessionCookies(ValueCallback<Boolean> callback) {
            super.removeSessionCookies(callback);
        }

        @Override
        public synchronized void removeSessionCookie() {
            super.removeSessionCookie();
        }

        @Override
        public synchronized void removeExpiredCookie() {
            super.removeExpiredCookie();
        }

        @Override
        public synchronized boolean hasCookies() {
            return super.hasCookies();
        }
    }
}
