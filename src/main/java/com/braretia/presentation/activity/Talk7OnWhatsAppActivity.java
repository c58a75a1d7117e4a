/*
 * Screen for switching the WhatsApp feature on and for guiding the user through the usage-stats
 * and draw-over-other-apps permissions it needs. On each resume it asks the presenter which
 * permissions are granted for the device's API level, marks granted ones as done, and shows either
 * the switch or the permission list. Permission taps and the switch go through the presenter along
 * with tracking events. Results return in onActivityResult, which enables the feature once both
 * permissions hold. The presenter's onServiceStarted callback sets a flag so the next onStart
 * shows a confirmation dialog, whose click opens WhatsApp.
 */
package com.braretia.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.SimpleDialogFragment;
import com.evnotra.commons.ui.widget.share.App;
import com.braretia.R;
import com.braretia.presentation.presenter.Talk7OnWhatsApp;
import com.braretia.presentation.presenter.Talk7OnWhatsAppPresenter;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import javax.inject.Inject;

public class Talk7OnWhatsAppActivity extends BaseActivity implements SimpleDialogFragment.OnSimpleDialogListener,
    Talk7OnWhatsApp.Talk7OnWhatsAppCallback {

  /**
   * Request codes that tell the two settings screens apart in onActivityResult; they only need to
   * differ from each other.
   */
  private static final int PERMISSION_REQUEST_DRAW = 1848;
  private static final int PERMISSION_USAGE_STATS = 1849;

  protected Toolbar toolbar;

  protected Switch turnOn;

  protected TextView usageStats;

  protected View drawOverOtherAppsContainer;

  protected TextView drawOverOtherApps;

  protected TextView firstPermission;

  protected TextView secondPermission;

  protected View enableWidgetContainer;

  protected View permissionsContainer;

  @Inject
  protected TrackerManager trackerManager;
  @Inject
  protected Talk7OnWhatsAppPresenter presenter;
  @Inject
  protected TrackerWidget trackerWidget;

  /**
   * Set by onServiceStarted and consumed in onStart, so the dialog appears once, on the next start
   * after the service reports it has started.
   */
  private boolean shouldShowDialog;

  @Override public void initializeContentView() {
    setContentView(R.layout.talk7_on_whatsapp_activity);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views are bound before injection, and setUpToolbar needs the bound toolbar.
    ButterKnife.bind(this);
    getApplicationComponent().inject(this);
    setUpToolbar();
  }

  @Override protected void onStart() {
    super.onStart();
    if (shouldShowDialog) {
      SimpleDialogFragment dialogFragment = new SimpleDialogFragment.Builder(this)
          .setTitle(R.string.talk7_on_whatsapp_activated_dialog_title)
          .setMessage(R.string.talk7_on_whatsapp_activated_dialog_description).build();
      dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
      // Cleared after showing so later restarts do not repeat the dialog.
      shouldShowDialog = false;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Three tiers: M and newer checks both permissions, Lollipop checks only usage stats, and
    // older versions check neither and only restore the switch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setUpScreenOnAndroidMarshmallowOrNewer();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setUpScreenOnAndroidLollipop();
    } else {
      setUpScreenOnAndroidOlderThanLollipop();
    }
  }

  private void setUpScreenOnAndroidLollipop() {
    if (presenter.isUsageStatsEnabled()) {
      settingTextPermission(usageStats);
      firstPermission.setTextColor(getResources().getColor(R.color.brown_grey));
    } else {
      // Without usage stats, the feature section is replaced by the permission list, and the
      // overlay row is hidden because this tier never asks for it.
      enableWidgetContainer.setVisibility(View.GONE);
      drawOverOtherAppsContainer.setVisibility(View.GONE);
      permissionsContainer.setVisibility(View.VISIBLE);
    }
    if (presenter.isTalk7OnWhatsAppActive()) {
      // setChecked(true) on an unchecked switch fires the checked listener. So restoring the state
      // also calls turn(true), which sends a tracking event and informs the presenter again.
      turnOn.setChecked(true);
    }
  }

  private void setUpScreenOnAndroidOlderThanLollipop() {
    if (presenter.isTalk7OnWhatsAppActive()) {
      turnOn.setChecked(true);
    }
  }

  private void setUpScreenOnAndroidMarshmallowOrNewer() {
    boolean isUsageStatsEnabled = presenter.isUsageStatsEnabled();
    boolean isDrawOverOtherAppsEnabled = presenter.isDrawOverOtherAppsEnabled();
    // The permission list replaces the switch unless both permissions are granted. For example,
    // with usage stats granted but overlay not, the list shows the first row marked done and the
    // second still tappable.
    if (!(isUsageStatsEnabled && isDrawOverOtherAppsEnabled)) {
      enableWidgetContainer.setVisibility(View.GONE);
      permissionsContainer.setVisibility(View.VISIBLE);
    }
    if (isUsageStatsEnabled) {
      settingTextPermission(usageStats);
      firstPermission.setTextColor(getResources().getColor(R.color.brown_grey));
    }
    if (isDrawOverOtherAppsEnabled) {
      settingTextPermission(drawOverOtherApps);
      secondPermission.setTextColor(getResources().getColor(R.color.brown_grey));
    }
    if (presenter.isTalk7OnWhatsAppActive()) {
      turnOn.setChecked(true);
    }
  }

  /**
   * Puts a permission row into a disabled granted state with a check icon, so it cannot be tapped
   * again.
   */
  private void settingTextPermission(TextView tv) {
    tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0);
    tv.setText(R.string.permission_granted);
    tv.setTextColor(getResources().getColor(R.color.greyish));
    tv.setEnabled(false);
  }

  private void setUpToolbar() {
    toolbar.setTitle(R.string.talk7_on_whatsapp_title);
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);

    // Read once here and captured by the listener. onBackPressed checks the same extra, so the
    // toolbar arrow and the back key behave alike.
    boolean openedFromNotification = getIntent().hasExtra("openedFromNotification");
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (openedFromNotification) {
          navigator.navigateToMessageList(Talk7OnWhatsAppActivity.this);
        } else {
          finish();
        }
      }
    });
  }


  /**
   * me is the switch's new state. It is tracked as ENABLED or DISABLED, then handed to the
   * presenter with this activity as the callback.
   */
  protected void turn(boolean me) {
    trackerManager.send(
        trackerWidget.trackTalk7WidgetStatus(me ? TrackerWidget.WidgetStatus.ENABLED : TrackerWidget.WidgetStatus.DISABLED));
    presenter.onActivateTalk7OnWhatsApp(me, this);
  }

  protected void activeUsageStatsPermission() {
    trackerManager.send(trackerWidget.trackTalk7PermissionAppsRunning(TrackerWidget.PermissionStep.CLICKED));
    // The presenter supplies the settings intent. Launching it for a result brings control back to
    // onActivityResult with the usage-stats code.
    presenter
        .onEnableUsageStatsPermission(intent -> startActivityForResult(intent, PERMISSION_USAGE_STATS));
  }

  protected void activateDrawOverOtherApps() {
    trackerManager.send(trackerWidget.trackTalk7PermissionDrawerOver(TrackerWidget.PermissionStep.CLICKED));
    // Launched with the draw request code, so onActivityResult tracks the overlay outcome.
    presenter.onEnableDrawOverOtherApps(getPackageName(),
        intent -> startActivityForResult(intent, PERMISSION_REQUEST_DRAW));
  }

  @Override public void onClick() {
    // getLaunchIntentForPackage returns null when WhatsApp is not installed, and then the click
    // does nothing.
    Intent intent = getPackageManager()
        .getLaunchIntentForPackage(App.ShareApplicationPackage.WHATSAPP.getPackageName());
    if (intent != null) {
      startActivity(intent);
    }
  }

  @Override public void onServiceStarted() {
    shouldShowDialog = true;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // resultCode and data are ignored; the grant state is re-read from the presenter instead.
    boolean isMashmallowOrMore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    boolean drawOverOtherApps =
        isMashmallowOrMore ? presenter.isDrawOverOtherAppsEnabled() : true;
    boolean usageStats = presenter.isUsageStatsEnabled();
    // An overlay result is tracked only on M and newer. A usage-stats result is tracked on any
    // version.
    if (requestCode == PERMISSION_REQUEST_DRAW && isMashmallowOrMore) {
      trackerManager.send(trackerWidget
          .trackTalk7PermissionDrawerOver(drawOverOtherApps
              ? TrackerWidget.PermissionStep.GRANTED : TrackerWidget.PermissionStep.DENIED));
    } else if (requestCode == PERMISSION_USAGE_STATS) {
      trackerManager
          .send(trackerWidget.trackTalk7PermissionAppsRunning(usageStats
              ? TrackerWidget.PermissionStep.GRANTED : TrackerWidget.PermissionStep.DENIED));
    }
    // Runs for any request code once both permissions hold, so returning from either screen with
    // the other already granted switches the feature on. If the switch was unchecked, setChecked
    // also fires turn(true).
    if (drawOverOtherApps && usageStats) {
      presenter.onActivateTalk7OnWhatsApp(true, this);
      turnOn.setChecked(true);
      enableWidgetContainer.setVisibility(View.VISIBLE);
      permissionsContainer.setVisibility(View.GONE);
    }
  }

  @Override public void onBackPressed() {
    // When opened from a notification, back goes to the message list instead of to whatever is
    // below in the stack.
    if (getIntent().hasExtra("openedFromNotification")) {
      navigator.navigateToMessageList(this);
    } else {
      super.onBackPressed();
    }
  }

  public static Intent getCallingIntent(Context context) {
    return new Intent(context, Talk7OnWhatsAppActivity.class);
  }
}
