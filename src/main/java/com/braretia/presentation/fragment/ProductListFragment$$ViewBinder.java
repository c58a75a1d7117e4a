/*
 * Binds the product list fragment's views with ButterKnife and later clears them. bind looks up
 * nine views by id in the inflated source, casts each one to its widget type and stores it in a
 * package-visible field of the fragment. It returns an InnerUnbinder that keeps the fragment.
 * Calling unbind on it nulls the same nine fields, so bind must run before unbind, and unbind
 * works only once.
 */
package com.braretia.presentation.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evnotra.commons.ui.widget.CircularProgressView;
import com.evnotra.commons.ui.widget.VerticalRecyclerView;
import com.braretia.R;

/**
 * Typed on T so that a subclass of ProductListFragment can be bound through the same field
 * assignments.
 */
public class ProductListFragment$$ViewBinder<T extends ProductListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only when all nine lookups
    // succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails when the id is absent from source, and the quoted field description
    // goes into its error message; castView then checks the view against the field's type.
    target.recyclerProduct = (VerticalRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_product, "field 'recyclerProduct'"), R.id.recycler_product, "field 'recyclerProduct'");
    target.progressLoading = (CircularProgressView) finder.castView((View) finder.findRequiredView(source, R.id.progress_view, "field 'progressLoading'"), R.id.progress_view, "field 'progressLoading'");
    target.swipeProduct = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_product, "field 'swipeProduct'"), R.id.swipe_refresh_product, "field 'swipeProduct'");
    target.cellSuccessMessageContainer = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cell_success_message_container, "field 'cellSuccessMessageContainer'"), R.id.cell_success_message_container, "field 'cellSuccessMessageContainer'");
    target.cellSuccessMessageText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cell_success_message_text, "field 'cellSuccessMessageText'"), R.id.cell_success_message_text, "field 'cellSuccessMessageText'");
    target.cellSuccessMessageButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.cell_success_message_button, "field 'cellSuccessMessageButton'"), R.id.cell_success_message_button, "field 'cellSuccessMessageButton'");
    target.cellWarningMessageContainer = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cell_warning_message_container, "field 'cellWarningMessageContainer'"), R.id.cell_warning_message_container, "field 'cellWarningMessageContainer'");
    target.cellWarningMessageButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.cell_warning_message_button, "field 'cellWarningMessageButton'"), R.id.cell_warning_message_button, "field 'cellWarningMessageButton'");
    target.cellWarningMessageText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cell_warning_message_text, "field 'cellWarningMessageText'"), R.id.cell_warning_message_text, "field 'cellWarningMessageText'");

    // The caller must keep this unbinder and call unbind on it to release the view references.
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment until unbind clears it, and that null reference marks the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends ProductListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds target null and fails here instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is nulled only after the fields are cleared, so if unbind(T) throws, a later call
      // can still retry.
      this.target = null;
    }

    /**
     * Nulls exactly the nine fields that bind assigned; a subclass that binds more views overrides
     * this and calls super.
     */
    protected void unbind(T target) {
      target.recyclerProduct = null;
      target.progressLoading = null;
      target.swipeProduct = null;
      target.cellSuccessMessageContainer = null;
      target.cellSuccessMessageText = null;
      target.cellSuccessMessageButton = null;
      target.cellWarningMessageContainer = null;
      target.cellWarningMessageButton = null;
      target.cellWarningMessageText = null;

    }
  }
}
