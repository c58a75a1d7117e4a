package com.braretia.presentation.activity;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.braretia.R;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;

import javax.inject.Inject;

/**
 * Base of the app's screens. onCreate injects the three shared fields, lets the subclass set its
 * content view, then tracks the screen view. Fragments are swapped in R.id.frame_main under their
 * tag.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    protected Navigator navigator;

    @Inject
    protected TrackerManager trackerManager;

    @Inject
    protected RemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationComponent().inject(this);
        initializeContentView();
        trackOpenScreen();
    }

    /**
     * Sets the content view. Runs inside onCreate, after the base fields are injected.
     */
    public abstract void initializeContentView();

    protected void trackOpenScreen() {
        trackerManager.trackScreenView(getScreenName());
    }

    /**
     * The analytics name passed in the "name" extra, or else the activity's class name.
     */
    protected String getScreenName() {
        String screenName = getIntent().getStringExtra(WebViewActivity.EXTRA_SCREEN_NAME);
        return screenName != null ? screenName : getClass().getSimpleName();
    }

    protected Talk7Component getApplicationComponent() {
        return ((Talk7Application) getApplication()).getComponent();
    }

    protected void showToast(@StringRes int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing happens when a fragment with this tag is already in place.
     */
    protected void replaceFragmentIfNotFoundByTag(String tag, Fragment fragment) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_main, fragment, tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Like replaceFragmentIfNotFoundByTag, and the change joins the back stack under the same tag.
     */
    protected void replaceFragmentIfNotFoundByTagWithBackStack(String tag, Fragment fragment) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_main, fragment, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Shows the fragment of this class again, tagged with its canonical name: the one still held
     * by the fragment manager, or a new instance.
     */
    protected void replaceFragmentByTag(Class<? extends Fragment> fragmentClass) {
        String tag = fragmentClass.getCanonicalName();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, fragmentClass.getName());
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_main, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Always replaces, even when a fragment with this tag is already in place.
     */
    protected void replaceFragmentWithTag(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_main, fragment, tag)
                .commitAllowingStateLoss();
    }
}
