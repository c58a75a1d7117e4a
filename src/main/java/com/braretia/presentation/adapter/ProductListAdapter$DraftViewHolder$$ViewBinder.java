/*
 * Binds the picture and title views of a ProductListAdapter draft row to its holder fields, and
 * returns an unbinder that nulls them again. Each view must be present under its id. The unbinder
 * can be used once, and a second unbind throws IllegalStateException.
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

public class ProductListAdapter$DraftViewHolder$$ViewBinder<T extends ProductListAdapter.DraftViewHolder> implements ViewBinder<T> {
  @Override
  @CallSuper
  @NonNull
  public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
    // Created first so the target is recorded before its fields are filled.
    com.braretia.presentation.adapter.ProductListAdapter$DraftViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductListAdapter.DraftViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      T target = this.target;
      // Reaching this check with a null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what makes a repeated unbind fail at the null check above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.picture = null;
      target.title = null;
    }
  }
}
