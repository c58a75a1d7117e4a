/*
 * Fills the five dependency fields of a MessageListFragment from providers held by this injector.
 * The providers arrive through the constructor or the static create factory and never change
 * afterwards. injectMembers reads each provider once per call and writes the result straight into
 * the fragment's fields, so those fields must be visible from this package. The static inject
 * methods set one field from a caller-supplied provider and need no injector instance.
 */
package com.braretia.presentation.fragment;

import com.braretia.infra.CookieManager;
import com.braretia.presentation.adapter.MessageListAdapter;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ListMessagePresenter;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListFragment_MembersInjector implements MembersInjector<MessageListFragment> {
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<ListMessagePresenter> presenterProvider;

  private final Provider<MessageListAdapter> messageListAdapterProvider;

  private final Provider<Navigator> navigatorProvider;

  public MessageListFragment_MembersInjector(
      Provider<CookieManager> cookieManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<ListMessagePresenter> presenterProvider,
      Provider<MessageListAdapter> messageListAdapterProvider,
      Provider<Navigator> navigatorProvider) {  
    this.cookieManagerProvider = cookieManagerProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.presenterProvider = presenterProvider;
    this.messageListAdapterProvider = messageListAdapterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static equivalent of the constructor; it does no checks on the providers it receives.
   */
  public static MembersInjector<MessageListFragment> create(
      Provider<CookieManager> cookieManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<ListMessagePresenter> presenterProvider,
      Provider<MessageListAdapter> messageListAdapterProvider,
      Provider<Navigator> navigatorProvider) {
    return new MessageListFragment_MembersInjector(
        cookieManagerProvider, trackerManagerProvider, presenterProvider, messageListAdapterProvider, navigatorProvider);  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    // A null fragment is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call runs on every injection, so whether two fragments share an instance depends on
    // how each provider is bound.
    instance.cookieManager = cookieManagerProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.messageListAdapter = messageListAdapterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets only the presenter and leaves the other four fields as they are.
   */
  public static void injectPresenter(MessageListFragment instance, Provider<ListMessagePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMessageListAdapter(MessageListFragment instance, Provider<MessageListAdapter> messageListAdapterProvider) {
    instance.messageListAdapter = messageListAdapterProvider.get();
  }

  public static void injectNavigator(MessageListFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
