/*
 * Connects the views of the product-suggest screen to the activity's fields and click handlers,
 * and later undoes that link. bind looks up each of seven view ids in source, casts each view to
 * its field's type and stores it on target. The clear-query and share views also get debouncing
 * click listeners that call the target's clickClearQuery and onShare. The returned InnerUnbinder
 * holds the target plus those two views, so unbind can detach their listeners and null every bound
 * field.
 */
package com.braretia.presentation.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.Space;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class ChooseProductsToSuggestActivity$$ViewBinder<T extends ChooseProductsToSuggestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = (EditText) finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.clear_query, "field 'clearQuery' and method 'clickClearQuery'");
    target.clearQuery = (ImageView) finder.castView(view, R.id.clear_query, "field 'clearQuery'");
    // The unbinder keeps its own reference to this view, so the listener can still be removed on
    // unbind even though target.clearQuery is nulled in the same step.
    unbinder.clearQueryView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap clears the query only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClearQuery(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.container_message, "field 'containerMessage'");
    target.containerMessage = (CardView) finder.castView(view, R.id.container_message, "field 'containerMessage'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShare'");
    target.share = (FloatingActionButton) finder.castView(view, R.id.share, "field 'share'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (EditText) finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.empty_space, "field 'emptySpace'");
    target.emptySpace = (Space) finder.castView(view, R.id.empty_space, "field 'emptySpace'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseProductsToSuggestActivity> implements Unbinder {
    private T target;

    View clearQueryView;

    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, rather than touching fields that
      // were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.query = null;
      // Each click listener is removed through the saved view, because the matching target field
      // is set to null in the next line.
      clearQueryView.setOnClickListener(null);
      target.clearQuery = null;
      target.containerMessage = null;
      shareView.setOnClickListener(null);
      target.share = null;
      target.message = null;
      target.emptySpace = null;
    }
  }
}
