/*
 * Binds NavigationDrawerActivity's toolbar, drawer and navigationView fields through ButterKnife's
 * Finder and returns an Unbinder that nulls them again. Subclass binders call super.bind first and
 * override createUnbinder, so one unbinder clears the fields of every level.
 */
package com.braretia.presentation.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class NavigationDrawerActivity$$ViewBinder<T extends NavigationDrawerActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the id is absent from source;
   * castView then casts the view to the field's type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built through createUnbinder so that subclass binders can supply their own
    // InnerUnbinder and cast it back after super.bind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends NavigationDrawerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: target is nulled after the first call, so a second unbind throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses override this, call super first, and then clear their own fields.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.drawer = null;
      target.navigationView = null;
    }
  }
}
