/*
 * Attaches the three widgets of ChooseProductsToSuggestFragment to its fields. bind finds each one
 * by id in the given source, casts it to the field's type and stores it. It then returns an
 * InnerUnbinder, which later sets the same three fields back to null.
 */
package com.braretia.presentation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evnotra.commons.ui.widget.CircularProgressView;
import com.evnotra.commons.ui.widget.GridRecyclerView;
import com.braretia.R;

public class ChooseProductsToSuggestFragment$$ViewBinder<T extends ChooseProductsToSuggestFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is not found in source,
    // so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.recycler_product, "field 'recyclerProduct'");
    target.recyclerProduct = finder.castView(view, R.id.recycler_product, "field 'recyclerProduct'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progressLoading'");
    target.progressLoading = finder.castView(view, R.id.progress_view, "field 'progressLoading'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_product, "field 'swipeProduct'");
    target.swipeProduct = finder.castView(view, R.id.swipe_refresh_product, "field 'swipeProduct'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment only until the first unbind, and clears exactly the fields that bind filled
   * in.
   */
  protected static class InnerUnbinder<T extends ChooseProductsToSuggestFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first call, a second unbind throws instead of touching
      // a fragment the unbinder no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerProduct = null;
      target.progressLoading = null;
      target.swipeProduct = null;
    }
  }
}
