/*
 * Connects the upload-pictures layout to a fragment's fields. bind finds each required view by id
 * in the inflated source, casts it into the matching field, and gives the send button a debounced
 * click listener that calls onClickSendProductPicture. The two gallery rows go into one list in id
 * order. bind returns an InnerUnbinder that remembers the clickable view; calling unbind on it
 * later nulls the fields and removes that listener.
 */
package com.braretia.presentation.productregistration;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.evnotra.commons.ui.widget.HorizontalRecyclerView;
import com.braretia.R;

public class UploadPicturesFragment$$ViewBinder<T extends UploadPicturesFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The button is kept both in the nextStep field and in unbinder.nextStepView, so unbind can
    // still remove its listener after it has nulled the field.
    view = finder.findRequiredView(source, R.id.send_product_picture, "field 'nextStep' and method 'onClickSendProductPicture'");
    target.nextStep = finder.castView(view, R.id.send_product_picture, "field 'nextStep'");
    unbinder.nextStepView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous tap has been
    // handled, so a quick double tap does not start two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSendProductPicture();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_pictures_for_your_product, "field 'choosePicturesForYourProduct'");
    target.choosePicturesForYourProduct = finder.castView(view, R.id.choose_pictures_for_your_product, "field 'choosePicturesForYourProduct'");
    // The list order matters: index 0 is product_picture_gallery_1 and index 1 is
    // product_picture_gallery_2, and the fragment treats that index as the row number.
    target.productPictureGalleryList = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.product_picture_gallery_1, "field 'productPictureGalleryList'", HorizontalRecyclerView.class),
        finder.findRequiredViewAsType(source, R.id.product_picture_gallery_2, "field 'productPictureGalleryList'", HorizontalRecyclerView.class));
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UploadPicturesFragment> implements Unbinder {
    private T target;

    View nextStepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target means the bindings were already cleared, so a second unbind throws instead of
     * nulling the fields twice.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what makes any later unbind call hit the IllegalStateException
      // above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.container = null;
      target.nextStep = null;
      target.choosePicturesForYourProduct = null;
      target.productPictureGalleryList = null;

      nextStepView.setOnClickListener(null);
    }
  }
}
