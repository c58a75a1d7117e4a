/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), not used here because
 * it needs Facebook's servers and AndroidX: the Facebook login
 * screen, with no screen. It answers at once: with the system property stubs.facebook.token set,
 * RESULT_OK with that access token; unset, RESULT_CANCELED (the user backed out). */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public static final String EXTRA_ACCESS_TOKEN = "stubs.facebook.accessToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = System.getProperty("stubs.facebook.token");
        if (token != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCESS_TOKEN, token));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
