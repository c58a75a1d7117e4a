/*
 * Extends WebViewActivity's binder. After the superclass binds its fields, it binds titleToolbar
 * to R.id.toolbar, and its unbinder clears titleToolbar after the superclass fields.
 */
package com.braretia.presentation.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evnotra.commons.ui.widget.TitledToolbar;
import com.braretia.R;

public class OrderDetailWebViewActivity$$ViewBinder<T extends OrderDetailWebViewActivity> extends WebViewActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because the superclass bind builds its unbinder through the createUnbinder
    // override below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.toolbar, "field 'titleToolbar'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailWebViewActivity> extends WebViewActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Superclass fields are cleared first, then this class's own field.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.titleToolbar = null;
    }
  }
}
