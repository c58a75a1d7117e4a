/*
 * Links the try-again view in a ServerErrorFragment's layout to its tryAgain method, and returns
 * an unbinder that removes that link again. bind looks the view up, keeps it in the unbinder and
 * sets a click listener on it. unbind clears the listener and refuses a second call.
 */
package com.braretia.presentation.fragment.error;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class ServerErrorFragment$$ViewBinder<T extends ServerErrorFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.try_again, "method 'tryAgain'");
    unbinder.tryAgainView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches tryAgain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryAgain();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ServerErrorFragment> implements Unbinder {

    private T target;

    View tryAgainView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target field doubles as the bound flag: it is set to null after the first unbind, so a
      // second call throws instead of touching the view again.
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      tryAgainView.setOnClickListener(null);
    }
  }
}
