/*
 * Connects a ChoosePicturesFragment to its inflated layout with ButterKnife. bind looks up two
 * required TextViews, stores them in the fragment's fields and makes the add-picture view call
 * onClickAddFirstPicture. The returned unbinder keeps the target and the clicked view, so unbind
 * can detach the listener and null both fields. It works once and fails on a second call.
 */
package com.braretia.presentation.productregistration;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class ChoosePicturesFragment$$ViewBinder<T extends ChoosePicturesFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is missing from the layout, and this text names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.add_first_picture, "field 'addPhotosForProduct' and method 'onClickAddFirstPicture'");
        target.addPhotosForProduct = finder.castView(view, R.id.add_first_picture, "field 'addPhotosForProduct'");
        // Kept so unbind can take the listener off this same view.
        unbinder.addFirstPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAddFirstPicture();
            }
        });
        view = finder.findRequiredView(source, R.id.choose_pictures_for_your_product, "field 'choosePicturesForYourProduct'");
        target.choosePicturesForYourProduct = finder.castView(view, R.id.choose_pictures_for_your_product, "field 'choosePicturesForYourProduct'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ChoosePicturesFragment> implements Unbinder {
        private T target;

        View addFirstPictureView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @CallSuper
        @Override
        public final void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call is an error rather than a
            // silent no-op.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(final T target) {
            addFirstPictureView.setOnClickListener(null);
            target.addPhotosForProduct = null;
            target.choosePicturesForYourProduct = null;
        }
    }
}
