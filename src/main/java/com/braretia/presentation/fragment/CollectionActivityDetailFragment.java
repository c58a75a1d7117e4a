/*
 * Hosts a React screen, "ActivityDetailsScreen", inside a fragment and starts it with launch
 * options built from injected services and the path argument. onCreateView reads the path, injects
 * the services, binds the root view and starts the React app, and onDestroyView unmounts it. While
 * the fragment is resumed, a broadcast receiver is registered so that openWebView requests are
 * turned into navigation through PathNavigationResolver.
 */
package com.braretia.presentation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.braretia.R;
import com.braretia.broadcast.OpenWebViewBroadcastReceiver;
import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;

import javax.inject.Inject;

public class CollectionActivityDetailFragment extends Fragment implements
    OpenWebViewBroadcastReceiver.OpenWebViewDelegate {

  private static final String ARG_PATH = "path";

  @BindView(R.id.content) ReactRootView content;

  @Inject ReactInstanceManager reactInstanceManager;
  @Inject Navigator navigator;
  @Inject Talk7Domain talk7Domain;
  @Inject CookieManager cookieManager;
  @Inject PathNavigationResolver pathResolver;
  @Inject RemoteConfig remoteConfig;

  /**
   * Read from the arguments in onCreateView and sent to the React screen as "PATH"; it stays null
   * when the fragment has no arguments.
   */
  private String detailsPath;
  /**
   * Set in onResume and released in onPause, so URL requests reach this fragment only while it is
   * resumed.
   */
  private OpenWebViewBroadcastReceiver openWebViewBroadcastReceiver;

  /**
   * The path is stored in the fragment arguments and later sent to the React screen as "PATH".
   */
  public static CollectionActivityDetailFragment newInstance(String path) {
    CollectionActivityDetailFragment fragment = new CollectionActivityDetailFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PATH, path);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_collections_activities, container, false);
    // The path must be read before getLaunchOptions runs a few lines below.
    if (getArguments() != null) {
      detailsPath = getArguments().getString(ARG_PATH);
    }
    // Injection comes before startReactApplication, because that call needs reactInstanceManager,
    // and getLaunchOptions uses remoteConfig, cookieManager and talk7Domain.
    Talk7Application.getApplication().getComponent().inject(this);
    ButterKnife.bind(this, view);
    content.startReactApplication(reactInstanceManager, "ActivityDetailsScreen", getLaunchOptions());
    // The bound React root view, not the inflated layout, is returned as the fragment's view.
    return content;
  }

  @Override
  public void onDestroyView() {
    // The React app is unmounted before super.onDestroyView, while the root view is still
    // attached.
    content.unmountReactApplication();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    openWebViewBroadcastReceiver = OpenWebViewBroadcastReceiver.register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    openWebViewBroadcastReceiver.unregister();
  }

  private Bundle getLaunchOptions() {
    Bundle bundle = new Bundle();
    bundle.putString("DOMAIN", getDomain());
    bundle.putString("PATH", detailsPath);
    bundle.putString("jsession_id", getJSessionValue());
    bundle.putString("api_hash", remoteConfig.getHashApi());
    bundle.putString("app_id", Talk7Application.getApplication().getAppId());
    return bundle;
  }

  @Override
  public void openWebView(String url) {
    // The URL is matched against the resolver's rules, and the matching rule navigates using the
    // current activity and its intent.
    pathResolver.correspondsToARule(url).resolve(navigator, getActivity(), getActivity().getIntent());
  }

  private String getDomain() {
    return talk7Domain.getUrlWithHttpsProtocol();
  }

  private String getJSessionValue() {
    // Joins the two cookie values with a semicolon; for example, a session "abc" and a balancer
    // value "xyz" give "abc;xyz".
    return  String.format("%s;%s", cookieManager.getJSessionWithoutKey(), cookieManager.getAWSELB());
  }

}
