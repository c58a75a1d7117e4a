package com.braretia.infra.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens urls in a Chrome Custom Tab: a VIEW intent carrying the custom tabs session extra, which a
 * browser with custom tab support shows as a tab over the app.
 */
public class ChromeCustomTab implements Browser {

    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";
    private static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";

    /**
     * True when some installed browser offers the custom tabs service.
     */
    public static boolean isChromeCustomTabAvailable(Context context) {
        Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        return !context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty();
    }

    @Override
    public void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A null session binder asks for a custom tab without a connected session.
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_SESSION, null);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
