/*
 * Binds a ReactFragment's single view: bind finds the required container in the source, casts it
 * and stores it as the fragment's React root view. The returned InnerUnbinder later clears that
 * field. A missing id makes the lookup throw.
 */
package com.braretia.presentation.fragment;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.react.ReactRootView;
import com.braretia.R;

public class ReactFragment$$ViewBinder<T extends ReactFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup, so a subclass overriding createUnbinder can extend what gets
    // cleared.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'reactRootView'");
    target.reactRootView = finder.castView(view, R.id.container, "field 'reactRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReactFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only the field is cleared; the React application is not unmounted here.
     */
    protected void unbind(T target) {
      target.reactRootView = null;
    }
  }
}
