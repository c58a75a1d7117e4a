/*
 * Hosts the login verification screen, whose content is a React Native view built by
 * LoginVerificationFragment. onCreate injects the ReactInstanceManager and places the fragment.
 * onResume and onPause pass this activity's lifecycle on to that manager, so the React host
 * resumes and pauses together with it.
 */
package com.braretia.presentation.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.braretia.R;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.BaseActivity;

import javax.inject.Inject;

public class LoginVerificationActivity extends BaseActivity {

    public static final String EXTRA_LOGIN_VERIFICATION = "loginVerification";

    @Inject
    ReactInstanceManager reactInstanceManager;

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_login_verification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, and its field is read by the resume and pause hooks
        // below.
        Talk7Application.getApplication().getComponent().inject(this);

        // replace keeps a single fragment in the container even when onCreate runs again, and
        // commitAllowingStateLoss does not throw if state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.loginVerificationFragment, LoginVerificationFragment.newInstance(), LoginVerificationFragment.class.getCanonicalName())
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }
}
