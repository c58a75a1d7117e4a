/*
 * Tracks the load-balancer, session and bucket cookies in static fields shared by every instance,
 * filling them from response headers, from a raw cookie string, or lazily from the "Cookie"
 * preferences file. It also copies them into the WebView cookie store for the secure main URL.
 * setCookies persists AWSELB and JSESSIONID (with a creation time), while saveCookies updates
 * memory only. The getters fall back to stored preferences when the static value is empty, and a
 * bucket from BktcManager takes precedence over the tracked one.
 */
package com.braretia.infra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.evnotra.commons.network.BktcManager;
import com.braretia.presentation.Talk7Application;

import java.util.Date;

import javax.inject.Inject;

import okhttp3.Headers;

public class CookieManager {

    private final Context context;
    private BktcManager bktcManager;

    /**
     * The fields are static, so values survive across separately injected instances; an empty
     * string means not known yet.
     */
    private static String AWSELB = "";
    private static String JSESSIONID = "";
    private static String BUCKET = "";
    /**
     * Stays null until a new session cookie arrives or the getter loads it from preferences.
     */
    private static Date JSESSIONID_CREATED_DATE;

    @Inject
    public CookieManager(final Context context, final BktcManager bktcManager) {
        this.context = context;
        this.bktcManager = bktcManager;
    }

    public void setCookies(final Headers headers) {
        SharedPreferencesCookie sharedPreferencesCookie = new SharedPreferencesCookie(context);

        // Loading the persisted value first means a header equal to the stored one is not written
        // again.
        if (AWSELB.isEmpty()) {
            AWSELB = sharedPreferencesCookie.getAWSELB();
        }

        for (int i = 0; i < headers.size(); i++) {
            // AWSELB keeps the whole header value, including its attributes, unlike JSESSIONID and
            // the bucket.
            if ("set-cookie".equalsIgnoreCase(headers.name(i)) && headers.value(i).contains("AWSELB") && !AWSELB.equals(headers.value(i))) {
                AWSELB = headers.value(i);
                sharedPreferencesCookie.setAWSELB(AWSELB);
            }

            // Only the name=value part is kept and compared, e.g. "JSESSIONID=abc; Path=/;
            // HttpOnly" becomes "JSESSIONID=abc". A changed session also resets its creation date
            // to now.
            if ("set-cookie".equalsIgnoreCase(headers.name(i)) && headers.value(i).contains("JSESSIONID") && !JSESSIONID.equals(headers.value(i).split(";")[0])) {
                JSESSIONID = headers.value(i).split(";")[0];
                sharedPreferencesCookie.setJSESSIONID(JSESSIONID);
                JSESSIONID_CREATED_DATE = new Date();
                sharedPreferencesCookie.setJSESSIONIDCreatedDate(JSESSIONID_CREATED_DATE);
            }

            // The bucket cookie is kept in memory only and is never written to preferences.
            if ("set-cookie".equalsIgnoreCase(headers.name(i)) && headers.value(i).contains("_bktc") && !BUCKET.equals(headers.value(i))) {
                BUCKET = headers.value(i).split(";")[0];
            }
        }

        // The WebView cookie store is updated here only on API level 22 and above.
        if (Build.VERSION.SDK_INT >= 22) {
            String mainUrl = Talk7Application.getApplication().getSecureMainUrl();
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();

            if (AWSELB != "") {
                cookieManager.setCookie(mainUrl, AWSELB);
            }

            if (JSESSIONID != "") {
                cookieManager.setCookie(mainUrl, JSESSIONID);
            }

            if (BUCKET != "") {
                cookieManager.setCookie(mainUrl, BUCKET);
            }
        }
    }

    /**
     * Clears the session in memory and in preferences; the stored creation date is left as it was.
     */
    public void clearJSESSIONID() {
        JSESSIONID = "";
        new SharedPreferencesCookie(context).removeJSESSIONID();
    }

    public String getAWSELB() {
        if (AWSELB.isEmpty()) {
            AWSELB = new SharedPreferencesCookie(context).getAWSELB();
        }
        return AWSELB;
    }

    /**
     * Besides returning the session, every call also pushes it into the WebView cookie store,
     * whatever the API level.
     */
    public String getJSESSIONID() {
        if (JSESSIONID.isEmpty()) {
            JSESSIONID = new SharedPreferencesCookie(context).getJSESSIONID();
        }

        String mainSecureUrl = Talk7Application.getApplication().getSecureMainUrl();
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        String cookie = JSESSIONID;
        cookieManager.setCookie(mainSecureUrl, cookie);

        return JSESSIONID;
    }

    /**
     * Strips the key, e.g. "JSESSIONID=abc" becomes "abc".
     */
    public String getJSessionWithoutKey() {
        return getJSESSIONID().replace("JSESSIONID=", "");
    }

    /**
     * When no date was ever stored, the preferences helper returns the current time, and that time
     * is then cached as the creation date.
     */
    public Date getJSESSIONIDCreatedDate() {
        if (JSESSIONID_CREATED_DATE == null) {
            JSESSIONID_CREATED_DATE = new SharedPreferencesCookie(context).getJSESSIONIDCreatedDate();
        }
        return JSESSIONID_CREATED_DATE;
    }

    /**
     * A bucket held by BktcManager wins over the one taken from cookies.
     */
    public String getBUCKET() {
        if (bktcManager.hasBktc()) {
            return bktcManager.getFormattedBktc();
        }
        return BUCKET;
    }

    /**
     * Wraps the private "Cookie" preferences file; writes use apply, so they are saved
     * asynchronously.
     */
    public class SharedPreferencesCookie {
        private static final String AWSELB = "AWSELB";
        private static final String JSESSIONID = "JSESSIONID";
        private static final String JSESSIONID_CREATED_DATE = "JSESSIONID_CREATED_DATE";
        private SharedPreferences sharedPreferences;


        public SharedPreferencesCookie(Context context) {
            sharedPreferences = context.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
        }

        public String getAWSELB() {
            return sharedPreferences.getString(AWSELB, "");
        }

        public void setAWSELB(final String awselb) {
            sharedPreferences.edit().putString(AWSELB, awselb).apply();
        }

        public String getJSESSIONID() {
            return sharedPreferences.getString(JSESSIONID, "");
        }

        public void setJSESSIONID(final String jsessionid) {
            sharedPreferences.edit().putString(JSESSIONID, jsessionid).apply();
        }

        public void setJSESSIONIDCreatedDate(final Date jsessionidCreateDate) {
            sharedPreferences.edit().putLong(JSESSIONID_CREATED_DATE, jsessionidCreateDate.getTime()).apply();
        }

        public Date getJSESSIONIDCreatedDate() {
            long time = sharedPreferences.getLong(JSESSIONID_CREATED_DATE, 0L);
            // A stored 0 is treated as missing and yields the current time.
            return time == 0L ? new Date() : new Date(time);
        }

        public void removeJSESSIONID() {
            sharedPreferences.edit().remove(JSESSIONID).apply();
        }
    }

    /**
     * Parses a raw "a=b; c=d" cookie string into the static fields without persisting it, e.g.
     * "JSESSIONID=abc; AWSELB=xyz" sets JSESSIONID to "JSESSIONID=abc" and AWSELB to "AWSELB=xyz".
     */
    public void saveCookies(final String cookie) {
        if (cookie != null) {
            for (final String cookieStr : cookie.split(";")) {
                // Only the part before the first '=' is used as the key; the whole trimmed pair is
                // what gets stored.
                String[] keyValueCookie = cookieStr.split("=");
                if (keyValueCookie[0].trim().equals(SharedPreferencesCookie.JSESSIONID) && !cookieStr.trim().equals(JSESSIONID)) {
                    JSESSIONID = cookieStr.trim();
                }

                if (keyValueCookie[0].trim().equals(SharedPreferencesCookie.AWSELB) && !cookieStr.trim().equals(AWSELB)) {
                    AWSELB = cookieStr.trim();
                }

                // The bucket is taken from the string only while BktcManager holds an empty value.
                if (keyValueCookie[0].trim().equals("_bktc") && !cookieStr.trim().equals(BUCKET) && bktcManager.getBktc().isEmpty()) {
                    BUCKET = cookieStr.trim();
                }
            }
        }
    }
}
