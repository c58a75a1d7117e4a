/*
 * Binds the tab strip and page container of a MessageListActivity after the
 * NavigationDrawerActivity binder has bound its own fields. It nulls both fields on unbind.
 */
package com.braretia.presentation.activity.message;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braretia.R;
import com.braretia.presentation.activity.NavigationDrawerActivity$$ViewBinder;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> extends NavigationDrawerActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Both views are required: a layout lacking R.id.tabs or R.id.container makes bind fail with
    // an error naming the field.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.container, "field 'viewPager'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageListActivity> extends NavigationDrawerActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Parent fields are cleared first, then these two, so no view stays referenced after unbind.
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
