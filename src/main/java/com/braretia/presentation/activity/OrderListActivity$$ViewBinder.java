/*
 * Extends the navigation drawer binder. After the drawer activity's toolbar, drawer and navigation
 * view are bound, it binds tabLayout, viewPager and spinnerFilter. Its unbinder clears these three
 * after the superclass fields. A missing id makes findRequiredView fail during bind.
 */
package com.braretia.presentation.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braretia.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> extends NavigationDrawerActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The superclass bind builds its unbinder through the createUnbinder override, so it is this
    // class's InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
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

  protected static class InnerUnbinder<T extends OrderListActivity> extends NavigationDrawerActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Drawer fields are cleared through super first, then the order list views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.tabLayout = null;
      target.viewPager = null;
      target.spinnerFilter = null;
    }
  }
}
