/*
 * Hosts the template-message list, a React Native screen, inside the navigation drawer and relays
 * its events to native Android. It builds and caches its own dependency component, injects the
 * React instance manager, navigator and tracker, and puts the list fragment in the main frame.
 * Lifecycle events and back presses go to the React instance manager. React calls back for errors,
 * list dialogs, snackbars, the drawer and message selection. Choosing a message returns its
 * content and id to the caller as the result and closes the screen.
 */
package com.braretia.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.ListDialogFragment;
import com.evnotra.commons.util.DialogUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.braretia.R;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.DaggerTalk7Component;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.internal.di.modules.ReactNativeModule;
import com.braretia.internal.di.modules.Talk7Module;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.fragment.ReactInstanceManagerProvider;
import com.braretia.presentation.fragment.TemplateMessageListFragment;
import com.braretia.presentation.module.OnTemplateMessageListListener;
import com.braretia.presentation.module.ReactEventsListener;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TemplateMessageListActivity extends NavigationDrawerActivity
    implements DefaultHardwareBackBtnHandler, ReactInstanceManagerProvider,
    ComponentProvider<Talk7Component>, OnTemplateMessageListListener,
    ListDialogFragment.OnClickListItemListener, ReactEventsListener {

  /**
   * Result extra keys that a caller reads after onMessageSelected.
   */
  public static final String EXTRA_MESSAGE = "message";
  public static final String EXTRA_TEMPLATE_MESSAGE_ID = "message_id";

  @Inject ReactInstanceManager reactInstanceManager;
  @Inject Navigator navigator;
  @Inject TrackerManager trackerManager;
  View container;

  private Talk7Component talk7Component;
  private ListDialogFragment listDialogFragment;

  @Override public void initializeContentView() {
    setContentView(R.layout.activity_template_message_list_react);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before binding here; getComponent builds the component on first use.
    getComponent().inject(this);
    ButterKnife.bind(this);
    setUpToolbar();
    reloadFragment();
  }

  @Override public void showEmptyState() {
  }

  @Override public int getCurrentMenuItemId() {
    return R.id.nav_template_messages;
  }

  @Override public ReactInstanceManager getReactInstanceManager() {
    return reactInstanceManager;
  }

  /**
   * Built on the first call and cached per activity instance for later calls.
   */
  @Override public Talk7Component getComponent() {
    Talk7Application application = (Talk7Application) getApplication();
    if (talk7Component == null) {
      talk7Component =
          DaggerTalk7Component.builder()
              .talk7Module(new Talk7Module(application))
              .reactNativeModule(new ReactNativeModule())
              .build();
    }
    return talk7Component;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Returning false keeps the options menu from being shown.
    return false;
  }

  @Override protected void onResume() {
    super.onResume();
    if (reactInstanceManager != null) {
      reactInstanceManager.onHostResume(this, this);
    }
  }

  private void reloadFragment() {
    // Replaces whatever is in the main frame, so a fragment restored after recreation is swapped
    // for a new one. commitAllowingStateLoss avoids the exception a normal commit throws after
    // state is saved.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.frame_main, TemplateMessageListFragment.newInstance(),
                TemplateMessageListFragment.class.getCanonicalName())
        .commitAllowingStateLoss();
  }

  @Override protected void onPause() {
    super.onPause();
    if (reactInstanceManager != null) {
      reactInstanceManager.onHostPause(this);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (reactInstanceManager != null) {
      reactInstanceManager.onHostDestroy(this);
    }
  }

  @Override public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }

  @Override public void onBackPressed() {
    // React gets the back press first. If its JavaScript does not handle it, React calls
    // invokeDefaultOnBackPressed, which runs the normal activity back behavior.
    reactInstanceManager.onBackPressed();
  }

  @Override public void reactBackPressed() {
    // Posted to the main looper so the default back action runs on the UI thread even when this is
    // called from another thread.
    new Handler(getMainLooper()).post(super::onBackPressed);
  }

  public static Intent getCallingIntent(Context context) {
    return new Intent(context, TemplateMessageListActivity.class);
  }

  @Override public void onError(int httpStatus) {
    // 401 (Unauthorized) sends the user to login and closes this screen; any other status opens
    // the error screen.
    if (httpStatus == 401) {
      navigator.navigateToLoginAndClose(this);
    } else {
      navigator.navigateToError(this, null);
    }
  }

  @Override public void showDialog(List<String> items, Callback onSelectItemCallback) {
    if (listDialogFragment == null || !items.equals(listDialogFragment.getItems())) {
      // Built on the first call and rebuilt whenever the list changes. The cast throws if
      // items is not an ArrayList.
      listDialogFragment =
          new ListDialogFragment.Builder().setList((ArrayList<String>) items).build();
    }

    // The dialog is shown on every call and carries the React callback as its tag. onClickItem
    // casts its callback argument back to Callback.
    listDialogFragment.show(getSupportFragmentManager(),
        ListDialogFragment.class.getCanonicalName());
    listDialogFragment.setTag(onSelectItemCallback);
  }

  @Override public void onClickItem(int position, Object callback) {
    // position indexes the list the dialog was built from. The chosen string goes back to
    // JavaScript before the dialog closes.
    String selectedText = listDialogFragment.getItems().get(position);

    Callback nativeCallback = (Callback) callback;
    nativeCallback.invoke(selectedText);

    // Dismisses even after state is saved, without throwing.
    DialogUtils.dismissAllowingStateLoss(listDialogFragment);
  }

  @Override public void showSuccessMessage(String message) {
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat
        .getColor(this, android.R.color.white));

    SpannableStringBuilder snackbarTextSpanned = new SpannableStringBuilder(message);
    // The span covers the whole message, so all of it is white. The snackbar is anchored on the
    // bound container view, so binding must have run first.
    snackbarTextSpanned.setSpan(colorSpan, 0, snackbarTextSpanned.length(),
        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    Snackbar.make(container, snackbarTextSpanned, Snackbar.LENGTH_LONG).show();
  }

  @Override public void unauthorized() {
    navigator.navigateToLoginAndClose(this);
  }

  @Override public void openDrawer() {
    // Posted to the main looper so the drawer opens on the UI thread.
    new Handler(getMainLooper()).post(() -> getDrawerLayout().openDrawer(Gravity.START));
  }

  @Override public void onMessageSelected(String content, String messageId) {
    trackerManager.trackSendTemplateMessage(messageId);

    Intent intentData = new Intent();
    intentData.putExtra(EXTRA_MESSAGE, content);
    intentData.putExtra(EXTRA_TEMPLATE_MESSAGE_ID, messageId);

    // RESULT_OK and the two extras reach the activity that started this one for a result.
    // Finishing right away delivers them.
    setResult(RESULT_OK, intentData);

    finish();
  }
}
