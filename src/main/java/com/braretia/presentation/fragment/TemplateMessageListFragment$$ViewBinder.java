/*
 * Binds a TemplateMessageListFragment's React root container: bind finds the required view in the
 * source and stores it on the fragment. The returned InnerUnbinder later clears that field. A
 * missing id makes the lookup throw.
 */
package com.braretia.presentation.fragment;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.react.ReactRootView;
import com.braretia.R;

public class TemplateMessageListFragment$$ViewBinder<T extends TemplateMessageListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first, so that a subclass can override createUnbinder to clear more fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'reactRootView'");
    target.reactRootView = finder.castView(view, R.id.container, "field 'reactRootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TemplateMessageListFragment> implements Unbinder {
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
     * Only clears the field; unmounting the React application is left to the fragment.
     */
    protected void unbind(T target) {
      target.reactRootView = null;
    }
  }
}
