/* Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not used here because
 * the real AAR needs the Play services app, Google's servers and AndroidX: the Google account
 * screen, with no screen. It answers at once: with the system property stubs.google.authCode set,
 * RESULT_OK with an account whose server auth code is that value; unset, RESULT_CANCELED with a
 * CANCELED status. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String authCode = System.getProperty("stubs.google.authCode");
        Intent data = new Intent();
        if (authCode != null) {
            data.putExtra(GoogleSignInApi.EXTRA_ACCOUNT, new GoogleSignInAccount(authCode));
            data.putExtra(GoogleSignInApi.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
            setResult(RESULT_OK, data);
        } else {
            data.putExtra(GoogleSignInApi.EXTRA_STATUS, new Status(CommonStatusCodes.CANCELED));
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
