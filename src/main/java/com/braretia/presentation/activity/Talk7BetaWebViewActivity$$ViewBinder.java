/*
 * ButterKnife binder for Talk7BetaWebViewActivity that extends the parent activity's binder. bind
 * first binds the parent's views, then looks up the drawer layout and navigation view by id and
 * stores them in the activity's package-private fields. The unbinder runs the parent's unbind and
 * then sets both fields back to null.
 */
package com.braretia.presentation.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braretia.R;

public class Talk7BetaWebViewActivity$$ViewBinder<T extends Talk7BetaWebViewActivity> extends WebViewActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the parent's bind returning the unbinder produced by createUnbinder
    // below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends Talk7BetaWebViewActivity> extends WebViewActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.drawerLayout = null;
      target.navigationView = null;
    }
  }
}
