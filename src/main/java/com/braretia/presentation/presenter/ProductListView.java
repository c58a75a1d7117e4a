/*
 * Bundles several listener and provider interfaces, among them React Native's hardware back-button
 * handler, into one type with no members of its own, so that a single object can serve all of
 * them.
 */
package com.braretia.presentation.presenter;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.braretia.presentation.fragment.ProductListFragment;
import com.braretia.presentation.fragment.ReactInstanceManagerProvider;
import com.braretia.presentation.fragment.error.ServerErrorFragment;
import com.braretia.presentation.module.OnAdvertisementListener;

public interface ProductListView extends ProductListFragment.OnProductSelectedListener,
        ReactInstanceManagerProvider, DefaultHardwareBackBtnHandler, ServerErrorFragment
        .OnServerErrorFragmentListener, OnAdvertisementListener {
}
