/* Stand-in for Google Play services Auth / Smart Lock for Passwords (com.google.android.gms:play-services-auth),
 * not used here because the real AAR needs the Play services app, its servers and AndroidX: the
 * picker the user answers, with no screen. It answers at once from system properties: with
 * EXTRA_HINT, the phone number stubs.smartlock.phone; else the credential stubs.smartlock.email /
 * stubs.smartlock.password (picking it turns auto sign-in back on). RESULT_OK with the Credential
 * under Credential.EXTRA_KEY, or RESULT_CANCELED when the property is unset. */
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CredentialPickerActivity extends Activity {
    static final String EXTRA_HINT = "stubs.smartlock.hint";
    static final int PICK_CREDENTIAL = 0;
    static final int PICK_HINT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Credential credential = null;
        if (getIntent().getBooleanExtra(EXTRA_HINT, false)) {
            String phone = System.getProperty("stubs.smartlock.phone");
            if (phone != null) {
                credential = new Credential.Builder(phone).build();
            }
        } else {
            String email = System.getProperty("stubs.smartlock.email");
            if (email != null) {
                credential = new Credential.Builder(email).setPassword(System.getProperty("stubs.smartlock.password")).build();
                CredentialsApi.preferences(this).edit().putBoolean(CredentialsApi.AUTO_SIGN_IN_DISABLED, false).apply();
            }
        }
        if (credential != null) {
            setResult(RESULT_OK, new Intent().putExtra(Credential.EXTRA_KEY, credential));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
