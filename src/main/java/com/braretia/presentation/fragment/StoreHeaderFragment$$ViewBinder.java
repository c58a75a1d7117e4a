/*
 * Binds a StoreHeaderFragment's avatar image, title text and product count text. bind looks up
 * each required id in the source, casts it and stores it on the fragment. The returned
 * InnerUnbinder later sets all three fields back to null. If any id is missing, the lookup throws
 * and the views bound before it stay set.
 */
package com.braretia.presentation.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;

public class StoreHeaderFragment$$ViewBinder<T extends StoreHeaderFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups, so a subclass can replace the unbinder and clear more fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string is only used in the error message when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.store_image, "field 'storeImage'");
    target.storeImage = finder.castView(view, R.id.store_image, "field 'storeImage'");
    view = finder.findRequiredView(source, R.id.store_title, "field 'storeTitle'");
    target.storeTitle = finder.castView(view, R.id.store_title, "field 'storeTitle'");
    view = finder.findRequiredView(source, R.id.product_quantity, "field 'productQuantity'");
    target.productQuantity = finder.castView(view, R.id.product_quantity, "field 'productQuantity'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreHeaderFragment> implements Unbinder {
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
     * Clears the same three fields bind set, so the fragment no longer holds views from a
     * destroyed layout.
     */
    protected void unbind(T target) {
      target.storeImage = null;
      target.storeTitle = null;
      target.productQuantity = null;
    }
  }
}
