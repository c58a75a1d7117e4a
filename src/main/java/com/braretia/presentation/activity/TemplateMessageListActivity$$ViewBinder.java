/*
 * Extends the navigation drawer binder to also bind the container view and to clear it again on
 * unbind, leaving every other field to the parent.
 */
package com.braretia.presentation.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braretia.R;

public class TemplateMessageListActivity$$ViewBinder<T extends TemplateMessageListActivity> extends NavigationDrawerActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the parent's bind builds its unbinder through createUnbinder, which
    // this class overrides to return the subclass type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TemplateMessageListActivity> extends NavigationDrawerActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Parent fields are cleared first, then the container.
      super.unbind(target);
      target.container = null;
    }
  }
}
