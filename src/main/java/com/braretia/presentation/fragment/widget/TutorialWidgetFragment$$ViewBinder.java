/*
 * Links the open and close buttons of the tutorial dialog layout to the fragment's open and close
 * methods. Both views are looked up in turn, stored in the unbinder and given debounced click
 * listeners. Unbinding clears both listeners and marks the bindings as cleared.
 */
package com.braretia.presentation.fragment.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class TutorialWidgetFragment$$ViewBinder<T extends TutorialWidgetFragment> implements
    ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The local view is reused: after the open button is wired it is pointed at the close button,
    // so each listener has to be set before the next lookup.
    view = finder.findRequiredView(source, R.id.btn_open_widget, "method 'open'");
    unbinder.btnOpenWidgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'close'");
    unbinder.btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TutorialWidgetFragment> implements Unbinder {

    private T target;

    View btnOpenWidgetView;

    View btnCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Copying the field to a local and setting it to null afterwards makes unbind single-use, so
      // a second call throws IllegalStateException.
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      this.target = null;
    }

    /**
     * Both stored views are filled in bind before the unbinder is returned, so they are set by the
     * time this runs.
     */
    protected void unbind(T target) {
      btnOpenWidgetView.setOnClickListener(null);
      btnCloseView.setOnClickListener(null);
    }
  }
}
