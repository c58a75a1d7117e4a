/*
 * Connects a ProductGalleryAdapter picture holder to its image view and placeholder view, and
 * returns an unbinder that later clears those references. bind looks up each view by id in the
 * source and casts it to the field's type. It then stores the view on the holder. The string
 * passed with each lookup names the field for failure messages.
 */
package com.braretia.presentation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;

public class ProductGalleryAdapter$ProductPictureViewHolder$$ViewBinder<T extends ProductGalleryAdapter.ProductPictureViewHolder> implements ViewBinder<T> {
  @Override
  @CallSuper
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
    // The unbinder is made before any lookup and holds the target until unbind is called.
    com.braretia.presentation.adapter.ProductGalleryAdapter$ProductPictureViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductGalleryAdapter.ProductPictureViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target makes this unbinder single-use.
      this.target = null;
    }

    protected void unbind(T target) {
      target.productImage = null;
      target.placeholder = null;
    }
  }
}
