/*
 * Hosts the phone validation screen: it builds its dependency graph, injects itself, binds the
 * toolbar and places a PhoneValidationFragment made from the phone number carried in the launching
 * intent. The fragment side reports back through dismiss, which confirms success with a toast and
 * closes the screen. Resume, pause and destroy are forwarded to the injected ReactInstanceManager
 * so React Native tracks this activity as its host.
 */
package com.braretia.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.react.ReactInstanceManager;
import com.braretia.R;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.DaggerTalk7Component;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.internal.di.modules.PhoneValidationModule;
import com.braretia.internal.di.modules.ReactNativeModule;
import com.braretia.internal.di.modules.Talk7Module;
import com.braretia.model.user.Phone;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.fragment.PhoneValidationFragment;
import com.braretia.presentation.module.PhoneEventsListener;

import javax.inject.Inject;

/**
 * Phone validation activity
 */

public class PhoneValidationActivity extends BaseActivity implements PhoneEventsListener, ComponentProvider<Talk7Component> {

    /**
     * Intent key for the phone number string; getCallingIntent writes it and reloadFragment reads
     * it.
     */
    public static final String EXTRA_PHONE = "phone";
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    private Talk7Component talk7Component;

    @Inject
    ReactInstanceManager reactInstanceManager;

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_phone_validation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before binding and toolbar setup; setUpToolbar relies on
        // ButterKnife.bind having filled the toolbar field, so moving it above the bind call would
        // leave toolbar null.
        getComponent().inject(this);
        ButterKnife.bind(this);
        setUpToolbar();
        reloadFragment();
    }

    private void reloadFragment() {
        // getStringExtra returns null when the intent carries no phone, for example when
        // getCallingIntent was given a null Phone, and that null is passed on to the fragment.
        replaceFragmentWithTag(PhoneValidationFragment.newInstance(getIntent().getStringExtra(EXTRA_PHONE)),
                PhoneValidationFragment.class.getCanonicalName());
    }

    @Override
    public Talk7Component getComponent() {
        final Talk7Application application = (Talk7Application) getApplication();
        // Built on the first call and cached for the life of this activity, so inject and later
        // callers share one component; the application cast throws ClassCastException if the
        // application is not a Talk7Application.
        if (talk7Component == null) {
            talk7Component = DaggerTalk7Component.builder()
                    .talk7Module(new Talk7Module(application))
                    .reactNativeModule(new ReactNativeModule())
                    .phoneValidationModule(new PhoneValidationModule(this))
                    .build();
        }
        return talk7Component;
    }

    @Override
    public void dismiss() {
        Toast.makeText(this, getString(R.string.phone_check_success), Toast.LENGTH_LONG).show();
        finish();
    }

    private void setUpToolbar() {
        toolbar.setTitle(R.string.phone_check);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        setSupportActionBar(toolbar);
        // The close icon finishes the activity without the success toast that dismiss shows.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    public static Intent getCallingIntent(final Context context, final Phone phone) {
        final Intent intent = new Intent(context, PhoneValidationActivity.class);
        intent.putExtra(EXTRA_PHONE, phone == null ? null : phone.getNumber());
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each forwarding call is skipped when no manager was injected.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false keeps any options menu from being shown on this screen.
        return false;
    }
}
