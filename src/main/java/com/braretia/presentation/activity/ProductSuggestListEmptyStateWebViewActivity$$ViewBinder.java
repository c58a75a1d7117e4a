/*
 * Adds the drawer layout and navigation view to the web view activity's bindings. bind lets the
 * parent bind its own views first, then looks up the two drawer views. The unbinder it returns
 * clears the parent's fields first and then these two.
 */
package com.braretia.presentation.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braretia.R;

public class ProductSuggestListEmptyStateWebViewActivity$$ViewBinder<T extends ProductSuggestListEmptyStateWebViewActivity> extends WebViewActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because super.bind calls createUnbinder, which this class overrides to return
    // its own InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    // Both lookups throw if the layout has no drawer_layout or nav_view view.
    target.navigationView = (NavigationView) finder.castView((View) finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'"), R.id.nav_view, "field 'navigationView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductSuggestListEmptyStateWebViewActivity> extends WebViewActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent runs first so its fields are cleared, then the drawer fields.
      super.unbind(target);
      target.drawerLayout = null;
      target.navigationView = null;
    }
  }
}
