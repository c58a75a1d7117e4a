/*
 * Butter Knife binder for the product cell holder: bind looks up the five required views by id and
 * assigns them to the holder's fields, and the returned unbinder later sets those same fields back
 * to null.
 */
package com.braretia.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evnotra.commons.ui.widget.CircularProgressView;
import com.evnotra.message.ui.widgets.ProgressDraweeView;
import com.braretia.R;

public class ChooseProductsToSuggestAdapter$ProductViewHolder$$ViewBinder<T extends ChooseProductsToSuggestAdapter.ProductViewHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, so it holds the target even though the fields
        // are not yet set; each findRequiredView call fails if its id is missing from the inflated
        // cell.
        InnerUnbinder unbinder = createUnbinder(target);
        target.picture = (ProgressDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.picture, "field 'picture'"), R.id.picture, "field 'picture'");
        target.price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.selectedLayer = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.selected_layer, "field 'selectedLayer'"), R.id.selected_layer, "field 'selectedLayer'");
        target.progress = (CircularProgressView) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Keeps the bound holder until unbind; a null target marks the bindings as already released.
     */
    protected static class InnerUnbinder<T extends ChooseProductsToSuggestAdapter.ProductViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * One-shot: the first call clears the fields and drops the target, and any later call
         * throws IllegalStateException.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Only clears the five fields set in bind; the holder's productViewModel is left as it is.
         */
        protected void unbind(T target) {
            target.picture = null;
            target.price = null;
            target.title = null;
            target.selectedLayer = null;
            target.progress = null;
        }
    }
}
