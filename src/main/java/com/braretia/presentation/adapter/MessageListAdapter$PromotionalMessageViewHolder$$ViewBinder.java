/*
 * Wires click handling for a promotional banner holder. Each of four optional buttons that exists
 * in the inflated layout gets a debouncing listener that forwards to the holder's onClick and is
 * remembered on the unbinder. Different banner layouts hold different subsets of these buttons, so
 * absent ones are skipped rather than treated as errors. Unbinding removes the listeners from the
 * remembered buttons only, and can run once.
 */
package com.braretia.presentation.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class MessageListAdapter$PromotionalMessageViewHolder$$ViewBinder<T extends MessageListAdapter.PromotionalMessageViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findOptionalView yields null instead of failing when the id is not in this layout, so each
    // block below is guarded by a null check.
    view = finder.findOptionalView(source, R.id.button_dismiss);
    if (view != null) {
      unbinder.buttonDismiss = view;
      // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
      // not run the banner's onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.button_call_to_action);
    if (view != null) {
      unbinder.buttonCallToAction = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.elo7_day_call_to_action);
    if (view != null) {
      unbinder.elo7DayCallToAction = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.elo7_day_dismiss);
    if (view != null) {
      unbinder.elo7DayDismiss = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T holder) {
    return new InnerUnbinder<T>(holder);
  }

  protected static class InnerUnbinder<T extends MessageListAdapter.PromotionalMessageViewHolder> implements Unbinder {
    private T target;

    /**
     * Set only for buttons found during bind; unbind checks each one for null and skips the rest.
     */
    View buttonDismiss;

    View buttonCallToAction;

    View elo7DayCallToAction;

    View elo7DayDismiss;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already cleared and throws instead of detaching the
      // listeners again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      if (buttonDismiss != null) {
        buttonDismiss.setOnClickListener(null);
      }
      if (buttonCallToAction != null) {
        buttonCallToAction.setOnClickListener(null);
      }
      if (elo7DayCallToAction != null) {
        elo7DayCallToAction.setOnClickListener(null);
      }
      if (elo7DayDismiss != null) {
        elo7DayDismiss.setOnClickListener(null);
      }
    }
  }
}
