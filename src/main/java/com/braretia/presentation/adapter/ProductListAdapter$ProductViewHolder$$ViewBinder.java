/*
 * Fills every view field of a ProductListAdapter product row from its id in the row layout, and
 * returns an unbinder that sets those same fields back to null. Each lookup is required, and its
 * string names the field for error reporting. The cast adapts the found view to the field's
 * declared type. The unbinder works once: after it clears the target, a further unbind throws
 * IllegalStateException.
 */
package com.braretia.presentation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;

public class ProductListAdapter$ProductViewHolder$$ViewBinder<T extends ProductListAdapter.ProductViewHolder> implements ViewBinder<T> {
  @Override
  @CallSuper
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
    // The unbinder keeps the target so the fields can be cleared when the row is discarded.
    com.braretia.presentation.adapter.ProductListAdapter$ProductViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.production_type, "field 'productionType'");
    target.productionType = finder.castView(view, R.id.production_type, "field 'productionType'");
    view = finder.findRequiredView(source, R.id.shipment_type, "field 'shipmentType'");
    target.shipmentType = finder.castView(view, R.id.shipment_type, "field 'shipmentType'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.processing_tag, "field 'processingTag'");
    target.processingTag = finder.castView(view, R.id.processing_tag, "field 'processingTag'");
    // advertisementType is read from the ad_type id; field names and ids also differ for
    // production_type and shipment_type, so search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.ad_type, "field 'advertisementType'");
    target.advertisementType = finder.castView(view, R.id.ad_type, "field 'advertisementType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductListAdapter.ProductViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target after clearing the fields makes any later unbind throw.
      this.target = null;
    }

    /**
     * Must clear the same fields bind sets; a field set in bind but left out here would keep its
     * view after unbinding.
     */
    protected void unbind(T target) {
      target.picture = null;
      target.price = null;
      target.productionType = null;
      target.shipmentType = null;
      target.title = null;
      target.processingTag = null;
      target.advertisementType = null;
    }
  }
}
