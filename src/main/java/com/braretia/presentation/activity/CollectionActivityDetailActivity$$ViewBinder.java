/*
 * Binds the container view and the toolbar of the collection detail screen to the activity's
 * fields, and clears them on unbind. Both ids are required, so binding fails if the layout lacks
 * either one. unbind works once, and a second call throws IllegalStateException.
 */
package com.braretia.presentation.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class CollectionActivityDetailActivity$$ViewBinder<T extends CollectionActivityDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    // The container field is typed as a plain View, so it takes the found view directly, while the
    // toolbar goes through castView.
    target.container = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CollectionActivityDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.container = null;
      target.toolbar = null;
    }
  }
}
