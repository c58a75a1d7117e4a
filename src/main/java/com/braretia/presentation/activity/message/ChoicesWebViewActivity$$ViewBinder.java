/*
 * Binds the toolbar of a ChoicesWebViewActivity on top of the fields its WebViewActivity parent
 * binder already binds. It clears that field again on unbind.
 */
package com.braretia.presentation.activity.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evnotra.commons.ui.widget.TitledToolbar;
import com.braretia.R;
import com.braretia.presentation.activity.WebViewActivity$$ViewBinder;

public class ChoicesWebViewActivity$$ViewBinder<T extends ChoicesWebViewActivity> extends WebViewActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent's bindings come first. The toolbar lookup then fails with an error naming
    // titleToolbar if the layout has no R.id.toolbar view.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'titleToolbar'");
    target.titleToolbar = (TitledToolbar) finder.castView(view, R.id.toolbar, "field 'titleToolbar'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChoicesWebViewActivity> extends WebViewActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Cleared after the parent's fields, so the activity keeps no toolbar reference once
      // unbound.
      target.titleToolbar = null;
    }
  }
}
