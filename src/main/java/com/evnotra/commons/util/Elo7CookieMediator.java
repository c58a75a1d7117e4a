package com.evnotra.commons.util;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.List;

/**
 * Writes cookies into the web views' cookie store for one domain.
 */
public class Elo7CookieMediator {

    private final Context context;
    private final String domain;

    public interface SaveCookieCallback {
        void onComplete();
    }

    /**
     * The domain is given without protocol, e.g. "www.example.com".
     */
    public Elo7CookieMediator(Context context, String domain) {
        this.context = context;
        this.domain = domain;
    }

    /**
     * Each cookie is "key=value" (attributes allowed); empty entries are skipped. The callback
     * runs once the cookies are stored.
     */
    public void saveCookie(List<String> cookies, SaveCookieCallback callback) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        for (String cookie : cookies) {
            if (!StringUtils.isEmpty(cookie)) {
                cookieManager.setCookie(domain, cookie);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context).sync();
        }

        callback.onComplete();
    }
}
