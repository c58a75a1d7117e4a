/*
 * Shows the template message list, rendered by a React Native module inside a native fragment.
 * onAttach takes the React instance manager source and the dependency graph from the host Context,
 * each only when the Context implements the matching interface. onCreateView binds the root view
 * and starts the module with launch options built from the injected domain, cookies and remote
 * config, plus a flag from the host's Intent. onDestroyView unmounts the module if a root view was
 * bound.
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

import com.facebook.react.ReactRootView;
import com.braretia.R;
import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class TemplateMessageListFragment extends Fragment {
  private static final String REACT_MODULE = "TemplateMessageNavigator";

  @BindView(R.id.container) ReactRootView reactRootView;

  @Inject Talk7Domain talk7Domain;
  @Inject CookieManager cookieManager;
  @Inject RemoteConfig remoteConfig;

  /**
   * Set only in onAttach, when the host implements the interface; onCreateView uses it without a
   * check.
   */
  private ReactInstanceManagerProvider reactInstanceManagerProvider;

  public static Fragment newInstance() {
    return new TemplateMessageListFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof ReactInstanceManagerProvider) {
      reactInstanceManagerProvider = (ReactInstanceManagerProvider) context;
    }

    if (context instanceof ComponentProvider) {
      ComponentProvider<Talk7Component> componentProvider =
          (ComponentProvider<Talk7Component>) context;

      Talk7Component component = componentProvider.getComponent();
      component.inject(this);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent, so the layout root's layout parameters are not resolved against
    // the container.
    View view = inflater.inflate(R.layout.fragment_template_message_list_react, null);
    ButterKnife.bind(this, view);
    // Runs after bind, because reactRootView is only set by the binder.
    reactRootView.startReactApplication(
        reactInstanceManagerProvider.getReactInstanceManager(),
        REACT_MODULE,
        getLaunchOptions());
    return view;
  }

  @Override
  public void onDestroyView() {
    // The null check skips the unmount when no view was ever bound.
    if (reactRootView != null) {
      reactRootView.unmountReactApplication();
    }
    super.onDestroyView();
  }

  private Bundle getLaunchOptions() {
    boolean fromConversation =
        getActivity().getIntent().getBooleanExtra("fromConversation", false);

    Bundle initialProperties = new Bundle();
    initialProperties.putString("url", talk7Domain.getUrlWithHttpsProtocol());
    initialProperties.putString(
        "jsession_id",
        String.format("%s;%s", cookieManager.getJSessionWithoutKey(), cookieManager.getAWSELB()));
    initialProperties.putString("path", getString(R.string.template_message_uri));
    // Passes the flag to the module as need_callback, so the module knows whether it was opened
    // from a conversation.
    initialProperties.putBoolean("need_callback", fromConversation);
    initialProperties.putString("api_hash", remoteConfig.getHashApi());
    initialProperties.putString("app_id", Talk7Application.getApplication().getAppId());
    return initialProperties;
  }
}
