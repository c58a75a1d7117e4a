/*
 * Binds a ProductSuggestListFragment to its layout. bind looks up the React root container and the
 * new-suggestion button in the given source. It stores the container in the fragment and wires a
 * debounced click on the button to newSuggestionClick. It returns an InnerUnbinder that keeps the
 * target and the button, so that unbind can later clear the field and drop the listener.
 */
package com.braretia.presentation.fragment;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.react.ReactRootView;
import com.braretia.R;

public class ProductSuggestListFragment$$ViewBinder<T extends ProductSuggestListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'reactRootView'");
    target.reactRootView = finder.castView(view, R.id.container, "field 'reactRootView'");
    view = finder.findRequiredView(source, R.id.new_suggestion, "method 'newSuggestionClick'");
    // The button is kept on the unbinder because the fragment has no field for it, and unbind
    // needs it to remove the listener.
    unbinder.newSuggestionView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches newSuggestionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newSuggestionClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductSuggestListFragment> implements Unbinder {
    private T target;

    View newSuggestionView;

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

    protected void unbind(T target) {
      target.reactRootView = null;

      // Removing the listener drops the anonymous listener, which holds a reference to the target.
      newSuggestionView.setOnClickListener(null);
    }
  }
}
