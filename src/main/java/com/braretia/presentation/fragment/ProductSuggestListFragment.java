/*
 * Shows a product suggestion list rendered by a React Native module inside a native fragment.
 * onAttach takes the React instance manager source and the dependency graph from the host Context,
 * each only if the Context implements the matching interface. onCreateView then binds the views
 * and starts the module with launch options built from the injected domain, cookies and remote
 * config. onDestroyView unmounts the module and releases the bindings. onCreateView uses the
 * provider and the injected fields without checks, so the host is expected to implement both
 * interfaces.
 */
package com.braretia.presentation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.react.ReactRootView;
import com.braretia.R;
import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class ProductSuggestListFragment extends Fragment {
  /**
   * Name handed to startReactApplication to select the module that runs.
   */
  private static final String REACT_MODULE = "ProductSuggestionListView";
  private static final String PRODUCT_SUGGEST_LIST_SCREEN_NAME = "ProductSuggestList";

  @BindView(R.id.container) ReactRootView reactRootView;

  @Inject Talk7Domain talk7Domain;
  @Inject CookieManager cookieManager;
  @Inject RemoteConfig remoteConfig;

  /**
   * Set only in onAttach, and only when the host implements the interface; otherwise it stays
   * null.
   */
  private ReactInstanceManagerProvider reactInstanceManagerProvider;
  private Unbinder unbinder;

  public static Fragment newInstant() {
    return new ProductSuggestListFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof ReactInstanceManagerProvider) {
      reactInstanceManagerProvider = (ReactInstanceManagerProvider) context;
    }

    if (context instanceof ComponentProvider) {
      // Unchecked cast: if the host's component is not a Talk7Component, the assignment on the
      // next use fails with ClassCastException.
      ComponentProvider<Talk7Component> componentProvider =
          (ComponentProvider<Talk7Component>) context;

      Talk7Component component = componentProvider.getComponent();
      component.inject(this);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating with a null parent means the layout root's layout parameters are not resolved
    // against the container.
    View view = inflater.inflate(R.layout.fragment_suggest_product_list_react, null);
    unbinder = ButterKnife.bind(this, view);
    // Must come after bind, because reactRootView is null until the binder sets it.
    reactRootView.startReactApplication(
        reactInstanceManagerProvider.getReactInstanceManager(),
        REACT_MODULE,
        getLaunchOptions());
    return view;
  }

  @Override
  public void onDestroyView() {
    // The null check covers a view that was never bound.
    if (reactRootView != null) {
      reactRootView.unmountReactApplication();
    }
    if (unbinder != null) {
      unbinder.unbind();
      // unbind throws if called twice, so the field is cleared to make a repeated onDestroyView
      // skip it.
      unbinder = null;
    }
    super.onDestroyView();
  }

  private Bundle getLaunchOptions() {
    Bundle initialProperties = new Bundle();
    initialProperties.putString("url", talk7Domain.getUrlWithHttpsProtocol());
    // Joins the two cookie values with a semicolon. For example, a session value abc and a load
    // balancer value xyz give abc;xyz.
    initialProperties.putString(
        "jsession_id",
        String.format("%s;%s", cookieManager.getJSessionWithoutKey(), cookieManager.getAWSELB()));
    initialProperties.putString("path", getString(R.string.product_suggestion_uri));
    initialProperties.putString("api_hash", remoteConfig.getHashApi());
    initialProperties.putString("app_id", Talk7Application.getApplication().getAppId());
    return initialProperties;
  }

  @OnClick(R.id.new_suggestion)
  public void newSuggestionClick() {
    // Closes the hosting Activity rather than navigating within it.
    getActivity().finish();
  }
}
