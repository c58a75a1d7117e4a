/*
 * Binds a ProductListActivity on top of the navigation drawer bindings: after the base bind runs
 * it fills the new product button, view pager and tab layout fields and attaches a click handler
 * to the button. Its unbinder undoes the base bindings first, then removes that handler and nulls
 * the three fields.
 */
package com.braretia.presentation.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.braretia.R;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> extends NavigationDrawerActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast assumes the base bind returns the InnerUnbinder built by the createUnbinder
    // override below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.new_product, "field 'newProduct' and method 'onNewProductClick'");
    target.newProduct = finder.castView(view, R.id.new_product, "field 'newProduct'");
    // The button view is kept on the unbinder so unbind can remove its click listener later.
    unbinder.view = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap runs onNewProductClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNewProductClick();
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.container, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductListActivity> extends NavigationDrawerActivity$$ViewBinder.InnerUnbinder<T> {
    View view;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      view.setOnClickListener(null);
      target.newProduct = null;
      target.viewPager = null;
      target.tabLayout = null;
    }
  }
}
