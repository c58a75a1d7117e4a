package com.braretia.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braretia.infra.Talk7Domain;
import com.braretia.observer.observables.ShortcutClickedObservable;
import com.braretia.presentation.ShortcutsFactory;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.utils.SharedPreferencesAuthentication;

import javax.inject.Inject;

/**
 * Entry point of deep links and launcher shortcuts. The link's path or URL is resolved to its
 * screen; a logged-out seller logs in first and this same intent is replayed afterwards. The
 * activity never shows a layout.
 */
public class DeepLinkActivity extends Activity {

    @Inject
    Navigator navigator;

    @Inject
    Talk7Domain talk7Domain;

    @Inject
    PathNavigationResolver pathNavigationResolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Talk7Application.getApplication().getComponent().inject(this);

        Intent intent = getIntent();
        // Only launcher shortcuts carry a type.
        if (intent.hasExtra(ShortcutsFactory.SHORTCUT_TYPE)) {
            ShortcutClickedObservable.getInstance()
                    .notifyObservers(this, intent.getStringExtra(ShortcutsFactory.SHORTCUT_TYPE));
        }

        if (new SharedPreferencesAuthentication().isLogged()) {
            pathNavigationResolver.correspondsToARule(intent.getDataString()).resolve(navigator, this, intent);
        } else {
            Intent loginIntent = LoginActivity.getCallingIntent(this);
            loginIntent.putExtra(LoginActivity.EXTRA_NEXT_INTENT, intent);
            startActivity(loginIntent);
        }
        finish();
    }
}
