/*
 * Shows an onboarding dialog that hosts the React Native REACT_MODULE module, started with an
 * empty set of launch options. onAttach takes the React instance manager and the dependency
 * component from the host activity. onCreateDialog inflates the layout, binds the root view,
 * starts the React app and wraps the view in an alert dialog, and onDestroyView unmounts the app.
 * attachOn creates the dialog and adds it to an activity.
 */
package com.braretia.presentation.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.AlertDialogBuilder;
import com.facebook.react.ReactRootView;
import com.braretia.R;
import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.Talk7Component;

import javax.inject.Inject;

public class AdvertisementDialogOnboarding extends AppCompatDialogFragment {

    @Inject Talk7Domain talk7Domain;
    @Inject CookieManager cookieManager;

    @BindView(R.id.container) ReactRootView reactRootView;

    private ReactInstanceManagerProvider reactInstanceManagerProvider;

    private static final String REACT_MODULE = "AdvertisementOnboarding";


    /**
     * Takes no arguments and sets none, so nothing in this class reads getArguments.
     */
    public static AdvertisementDialogOnboarding newInstance() {
        AdvertisementDialogOnboarding advertisementDialogFragment = new AdvertisementDialogOnboarding();
        return advertisementDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The provider stays null if the context lacks this interface. onCreateDialog dereferences
        // it, so the host activity is expected to implement ReactInstanceManagerProvider.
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
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_advertisement_onboarding, null);
        ButterKnife.bind(this, view);

        // With an empty bundle the module receives no initial properties.
        reactRootView.startReactApplication(reactInstanceManagerProvider.getReactInstanceManager(), REACT_MODULE,
                new Bundle());

        return new AlertDialogBuilder(getActivity())
                .setCancelable(false)
                .setView(view)
                .buildWithMargin(40, 30, 40, 30);
    }

    @Override
    public void onDestroyView() {
        // reactRootView is only set by ButterKnife.bind in onCreateDialog, so this check covers a
        // teardown where that binding never happened.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
        super.onDestroyView();
    }

    public static void attachOn(FragmentActivity fragmentActivity) {
        // The tag is the canonical class name. No back stack entry is kept, and the commit is
        // allowed even after the activity's state has been saved.
        FragmentTransaction fragmentManager = fragmentActivity.getSupportFragmentManager().beginTransaction();
        final AdvertisementDialogOnboarding dialogFragment = newInstance();
        fragmentManager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentManager
                .add(dialogFragment, AdvertisementDialogOnboarding.class.getCanonicalName())
                .disallowAddToBackStack()
                .commitAllowingStateLoss();
    }
}
