/*
 * Binds the activity's layout views to its fields, wires three listeners, and returns an unbinder
 * that undoes the same work. bind looks up each view by id in source and casts it where the field
 * needs a narrower type. It forwards the switch's checked change and two debounced clicks to the
 * activity's turn, activeUsageStatsPermission and activateDrawOverOtherApps methods. The unbinder
 * keeps the three views that carry listeners so unbind can detach them before nulling every field.
 * It can be used only once.
 */
package com.braretia.presentation.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class Talk7OnWhatsAppActivity$$ViewBinder<T extends Talk7OnWhatsAppActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind throw instead of
   * leaving a field null. The quoted strings only name the field or method in that error.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.enable_widget_container, "field 'enableWidgetContainer'");
    target.enableWidgetContainer = view;
    view = (View) finder.findRequiredView(source, R.id.turn_on, "field 'turnOn' and method 'turn'");
    target.turnOn = (Switch) finder.castView(view, R.id.turn_on, "field 'turnOn'");
    // Kept on the unbinder so unbind can remove this listener without going through the activity's
    // field.
    unbinder.turnOnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Fires for user toggles and also for programmatic setChecked calls that change the state,
      // passing the new state straight to turn.
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.turn(isChecked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.active_usage_stats, "field 'usageStats' and method 'activeUsageStatsPermission'");
    target.usageStats = (TextView) finder.castView(view, R.id.active_usage_stats, "field 'usageStats'");
    unbinder.usageStatsView = view;
    // Debounced, so rapid repeated taps do not each start a permission flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.activeUsageStatsPermission();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.permissions_container, "field 'permissionsContainer'");
    target.permissionsContainer = view;
    view = (View) finder.findRequiredView(source, R.id.activate_draw_over_other_apps, "field 'drawOverOtherApps' and method 'activateDrawOverOtherApps'");
    target.drawOverOtherApps = (TextView) finder.castView(view, R.id.activate_draw_over_other_apps, "field 'drawOverOtherApps'");
    unbinder.drawOverOtherAppsView = view;
    // Same debounced wiring as the usage-stats row, this time to the overlay permission method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.activateDrawOverOtherApps();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.first_permission, "field 'firstPermission'");
    target.firstPermission = (TextView) finder.castView(view, R.id.first_permission, "field 'firstPermission'");
    view = (View) finder.findRequiredView(source, R.id.second_permission, "field 'secondPermission'");
    target.secondPermission = (TextView) finder.castView(view, R.id.second_permission, "field 'secondPermission'");
    view = (View) finder.findRequiredView(source, R.id.draw_over_other_apps_container, "field 'drawOverOtherAppsContainer'");
    target.drawOverOtherAppsContainer = view;
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Talk7OnWhatsAppActivity> implements Unbinder {
    private T target;

    View turnOnView;

    View usageStatsView;

    View drawOverOtherAppsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind call ends here, because target is set to null after the first call
      // completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are detached before the fields are nulled. The stored views stay referenced by
     * this unbinder afterwards.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.enableWidgetContainer = null;
      ((CompoundButton) turnOnView).setOnCheckedChangeListener(null);
      target.turnOn = null;
      usageStatsView.setOnClickListener(null);
      target.usageStats = null;
      target.permissionsContainer = null;
      drawOverOtherAppsView.setOnClickListener(null);
      target.drawOverOtherApps = null;
      target.firstPermission = null;
      target.secondPermission = null;
      target.drawOverOtherAppsContainer = null;
    }
  }
}
