/*
 * Hosts the React Native screen "ActivitiesScreen" inside a ReactRootView and links it to native
 * navigation. onCreateView injects dependencies, binds the root view and starts the React app with
 * launch options built from those dependencies; onDestroyView unmounts it and releases the
 * binding. While resumed, the fragment emits a "UserLoggedIn" event to JavaScript and listens for
 * web view requests, whose URLs go through the path resolver to the navigator.
 */
package com.braretia.presentation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.braretia.R;
import com.braretia.broadcast.OpenWebViewBroadcastReceiver;
import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;

import javax.inject.Inject;

public class CollectionsActivitiesFragment extends Fragment implements
        OpenWebViewBroadcastReceiver.OpenWebViewDelegate {

    @Inject Navigator navigator;
    @Inject ReactInstanceManager reactInstanceManager;
    @Inject RemoteConfig remoteConfig;
    @Inject Talk7Domain talk7Domain;
    @Inject CookieManager cookieManager;
    @Inject PathNavigationResolver pathResolver;
    @BindView(R.id.content) ReactRootView content;

    private OpenWebViewBroadcastReceiver openWebViewBroadcastReceiver;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections_activities, container, false);

        // The context must implement ComponentProvider and give a Talk7Component, or these casts
        // throw; injection must come first because starting the React app reads
        // reactInstanceManager, talk7Domain and remoteConfig.
        Talk7Component component = (Talk7Component) ((ComponentProvider) getContext()).getComponent();
        component.inject(this);

        unbinder = ButterKnife.bind(this, view);

        content.startReactApplication(reactInstanceManager, "ActivitiesScreen",
            getLaunchOptions());

        // Returns the bound ReactRootView found inside the inflated layout rather than the
        // layout's root.
        return content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unmounting must happen before unbind, which sets content to null.
        content.unmountReactApplication();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendLoginEvent();
        // The receiver is registered on every resume and unregistered in onPause, so the field
        // only holds a live registration between the two.
        openWebViewBroadcastReceiver = OpenWebViewBroadcastReceiver.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        openWebViewBroadcastReceiver.unregister();
    }

    private Bundle getLaunchOptions() {
        Bundle bundle = new Bundle();
        bundle.putString("DOMAIN", talk7Domain.getUrlWithHttpsProtocol());
        bundle.putString("api_hash", remoteConfig.getHashApi());
        bundle.putString("app_id", Talk7Application.getApplication().getAppId());
        return bundle;
    }

    private void sendLoginEvent() {
        // Until the React context exists the event is skipped, not queued, so a resume before
        // React has started sends nothing.
        if (reactInstanceManager.getCurrentReactContext() != null) {
            reactInstanceManager.getCurrentReactContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("UserLoggedIn", null);
        }
    }

    @Override
    public void openWebView(String url) {
        // The resolver's result decides where the URL leads; the current activity and its intent
        // are passed along to it.
        pathResolver.correspondsToARule(url).resolve(navigator, getActivity(),
            getActivity().getIntent());
    }
}
