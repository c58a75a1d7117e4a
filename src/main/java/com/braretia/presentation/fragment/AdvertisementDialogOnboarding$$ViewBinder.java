/*
 * Binds the onboarding dialog's reactRootView field to the view with id container and returns an
 * unbinder that sets the field back to null. The lookup runs once per bind call, and calling
 * unbind twice throws.
 */
package com.braretia.presentation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.react.ReactRootView;
import com.braretia.R;

public class AdvertisementDialogOnboarding$$ViewBinder<T extends AdvertisementDialogOnboarding> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'reactRootView'");
    target.reactRootView = finder.castView(view, R.id.container, "field 'reactRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AdvertisementDialogOnboarding> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // this.target is set to null after the first unbind, which is what makes a repeated call
      // fail with IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.reactRootView = null;
    }
  }
}
