/*
 * Binds the message list screen's tab strip, pager and filter spinner to the activity's fields and
 * clears them on unbind. bind lets the parent binder attach its own views and create the unbinder
 * first, then looks up three views in source by resource id and casts them to the field types.
 * InnerUnbinder extends the parent's unbinder, so unbinding releases the parent's fields before
 * these three.
 */
package com.braretia.presentation.activity.message;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braretia.R;
import com.braretia.presentation.activity.NavigationDrawerActivity$$ViewBinder;

public class MessageListBackupActivity$$ViewBinder<T extends com.braretia.presentation.activity.message.MessageListBackupActivity> extends com.braretia.presentation.activity.NavigationDrawerActivity$$ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast to InnerUnbinder relies on the parent's bind returning the object built by
    // createUnbinder, which this class overrides below.
    Unbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Each lookup is required: a layout missing the id fails here, and the quoted field
    // description is what the failure message names.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.container, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.spinner_nav, "field 'spinnerFilter'");
    target.spinnerFilter = finder.castView(view, R.id.spinner_nav, "field 'spinnerFilter'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.braretia.presentation.activity.message.MessageListBackupActivity> extends com.braretia.presentation.activity.NavigationDrawerActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Parent fields are cleared first, then the three views, so the activity no longer holds
     * references to them.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tabLayout = null;
      target.viewPager = null;
      target.spinnerFilter = null;
    }
  }
}
