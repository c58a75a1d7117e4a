/*
 * Wires MessageListFragment's views and filter-button clicks to the inflated layout and undoes the
 * wiring on unbind. bind finds each required view by id, casts it into the matching field,
 * attaches a debouncing click listener to each of the three filter buttons that forwards to
 * onFilterClick, and gathers the same three buttons into filterButtons. The returned InnerUnbinder
 * keeps the three button views so unbind can detach their listeners after the fragment's fields
 * are cleared.
 */
package com.braretia.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.evnotra.commons.ui.widget.CircularProgressView;
import com.braretia.R;

public class MessageListFragment$$ViewBinder<T extends MessageListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'");
    target.recyclerMessage = finder.<RecyclerView>castView(view, R.id.recycler_message, "field 'recyclerMessage'");
    view = finder.findRequiredView(source, R.id.swipe_message, "field 'swipeMessage'");
    target.swipeMessage = finder.<SwipeRefreshLayout>castView(view, R.id.swipe_message, "field 'swipeMessage'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progress'");
    target.progress = finder.<CircularProgressView>castView(view, R.id.progress_view, "field 'progress'");
    view = finder.findRequiredView(source, R.id.conversation_status_filter, "field 'conversationStatusFilter'");
    target.conversationStatusFilter = finder.<Spinner>castView(view, R.id.conversation_status_filter, "field 'conversationStatusFilter'");
    // The view is stored on the unbinder, not the fragment, because unbind needs it to remove the
    // listener attached just below.
    view = finder.findRequiredView(source, R.id.all_conversations_filter, "method 'onFilterClick'");
    unbinder.allConversationsFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to Button for onFilterClick; all three listeners call
        // the same method, which tells the buttons apart by the view passed in.
        target.onFilterClick(finder.<Button>castParam(p0, "doClick", 0, "onFilterClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cart_conversations_filter, "method 'onFilterClick'");
    unbinder.cartConversationsFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterClick(finder.<Button>castParam(p0, "doClick", 0, "onFilterClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.order_conversations_filter, "method 'onFilterClick'");
    unbinder.orderConversationsFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterClick(finder.<Button>castParam(p0, "doClick", 0, "onFilterClick", 0));
      }
    });
    // List order follows the ids: index 0 is the all-conversations button, which the fragment
    // styles as selected when its view is created.
    target.filterButtons = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.all_conversations_filter, "field 'filterButtons'", Button.class), 
        finder.findRequiredViewAsType(source, R.id.cart_conversations_filter, "field 'filterButtons'", Button.class), 
        finder.findRequiredViewAsType(source, R.id.order_conversations_filter, "field 'filterButtons'", Button.class));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageListFragment> implements Unbinder {
    private T target;

    View allConversationsFilter;

    View cartConversationsFilter;

    View orderConversationsFilter;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override public final void unbind() {
      // Unbinding twice throws; setting target to null afterwards is what marks the bindings as
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerMessage = null;
      target.swipeMessage = null;
      target.progress = null;
      target.conversationStatusFilter = null;
      // Listeners are removed through the views held here, so these fields must have been set by
      // bind; an unbinder created but never passed through bind would fail with
      // NullPointerException.
      allConversationsFilter.setOnClickListener(null);
      cartConversationsFilter.setOnClickListener(null);
      orderConversationsFilter.setOnClickListener(null);
      target.filterButtons = null;
    }
  }
}
