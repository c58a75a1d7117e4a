/*
 * Shows a dialog whose content is a React Native view running the REACT_MODULE module, which is
 * given a banner path and connection values. In onAttach the host activity supplies the React
 * instance manager and the dependency component. onCreate then reads the banner path from the
 * arguments. onCreateDialog inflates the layout, binds the root view, starts the React app and
 * wraps the view in an alert dialog, and onDestroyView unmounts the app. The static helpers add,
 * find and dismiss the dialog through one fragment tag, the canonical class name.
 */
package com.braretia.presentation.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.AlertDialogBuilder;
import com.evnotra.commons.util.DialogUtils;
import com.facebook.react.ReactRootView;
import com.braretia.R;
import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class AdvertisementDialogFragment extends AppCompatDialogFragment {

    public static final String ARGS_BANNER_URL = "bannerUrl";
    private static final String REACT_MODULE = "AdvertisementTypeContainer";

    @Inject Talk7Domain talk7Domain;
    @Inject CookieManager cookieManager;
    @Inject RemoteConfig remoteConfig;

    @BindView(R.id.container) ReactRootView reactRootView;

    private ReactInstanceManagerProvider reactInstanceManagerProvider;

    private String bannerUrl;

    /**
     * The URL goes into the arguments bundle rather than a field, so it is kept when the fragment
     * is recreated. onCreate reads it back from there, which means instances should be created
     * through this method.
     */
    public static AdvertisementDialogFragment newInstance(String bannerUrl) {
        AdvertisementDialogFragment advertisementDialogFragment = new AdvertisementDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_BANNER_URL, bannerUrl);
        advertisementDialogFragment.setArguments(args);
        return advertisementDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerUrl = getArguments().getString(ARGS_BANNER_URL);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context lacks these interfaces, the provider and the injected fields stay null.
        // onCreateDialog and getLaunchOptions dereference them, so the host activity is expected
        // to implement both.
        if (context instanceof ReactInstanceManagerProvider) {
            reactInstanceManagerProvider = (ReactInstanceManagerProvider) context;
        }

        if (context instanceof ComponentProvider) {
            Talk7Component component = ((Talk7Component) ((ComponentProvider) context).getComponent());
            component.inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        // Fragment's default returns no view, so the dialog shows only the view set on it in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_advertisement, null);
        // Binding has to come before startReactApplication, because that call goes through the
        // reactRootView field filled in here.
        ButterKnife.bind(this, view);

        reactRootView.startReactApplication(reactInstanceManagerProvider.getReactInstanceManager(), REACT_MODULE,
                getLaunchOptions());

        return new AlertDialogBuilder(getActivity())
                .setCancelable(false)
                .setView(view)
                .buildWithMargin(20, 20, 20, 20);
    }

    @Override
    public void onDestroyView() {
        reactRootView.unmountReactApplication();
        super.onDestroyView();
    }

    /**
     * React Native passes this bundle to the module as its initial properties. The path key
     * carries the banner URL taken from the arguments, next to the domain, API hash and app id.
     */
    private Bundle getLaunchOptions() {
        Bundle bundle = new Bundle();
        bundle.putString("path", bannerUrl);

        bundle.putString("DOMAIN", talk7Domain.getUrlWithHttpsProtocol());
        bundle.putString("api_hash", remoteConfig.getHashApi());
        bundle.putString("app_id", Talk7Application.getApplication().getAppId());

        return bundle;
    }

    public static void attachOn(FragmentActivity fragmentActivity, String bannerUrl) {
        FragmentTransaction fragmentManager = fragmentActivity.getSupportFragmentManager().beginTransaction();
        final AdvertisementDialogFragment dialogFragment = newInstance(bannerUrl);
        fragmentManager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The canonical class name is used as the tag so that getAdvertisementDialogFragment can
        // find this instance again. No back stack entry is recorded, and commitAllowingStateLoss
        // lets the commit go through after the activity has saved its state.
        fragmentManager
                .add(dialogFragment, AdvertisementDialogFragment.class.getCanonicalName())
                .disallowAddToBackStack()
                .commitAllowingStateLoss();
    }

    public static void dismiss(FragmentManager fragmentManager) {
        final AdvertisementDialogFragment fragment = getAdvertisementDialogFragment(fragmentManager);
        // fragment is null when nothing is registered under the tag, and that value is passed on
        // as it is.
        DialogUtils.dismissAllowingStateLoss(fragment);
    }

    public static boolean isShowing(FragmentManager fragmentManager) {
        final AdvertisementDialogFragment fragment = getAdvertisementDialogFragment(fragmentManager);
        // isVisible implies isAdded, so the result is true as soon as a fragment is found under
        // the tag and added, even before it is shown.
        return fragment != null && (fragment.isVisible() || fragment.isAdded());
    }

    private static AdvertisementDialogFragment getAdvertisementDialogFragment(FragmentManager fragmentManager) {
        return (AdvertisementDialogFragment) fragmentManager.findFragmentByTag(AdvertisementDialogFragment.class.getCanonicalName());
    }
}
