/*
 * Binds the fragment's content field to the R.id.content view and clears it again on unbind. bind
 * looks the view up as required, casts it into the field and returns an unbinder that holds the
 * target; that unbinder can be used once, after which it drops its target.
 */
package com.braretia.presentation.fragment;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.react.ReactRootView;
import com.braretia.R;

public class CollectionsActivitiesFragment$$ViewBinder<T extends CollectionsActivitiesFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CollectionsActivitiesFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so each binding is released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.content = null;
    }
  }
}
