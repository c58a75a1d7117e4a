/*
 * Binds the two view fields of a NextStepsFragment by resource id through Butter Knife and returns
 * an Unbinder that nulls them again. bind needs a view tree that contains both ids, because
 * findRequiredView fails for a missing view.
 */
package com.braretia.presentation.productregistration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class NextStepsFragment$$ViewBinder<T extends com.braretia.presentation.productregistration.NextStepsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is only used in the error raised when the id is absent or the view
    // cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.container, "field 'webViewContent'");
    target.webViewContent = finder.castView(view, R.id.container, "field 'webViewContent'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.braretia.presentation.productregistration.NextStepsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind clears target, so calling unbind a second time throws
      // IllegalStateException instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear further fields; the final unbind() calls it exactly
     * once.
     */
    protected void unbind(T target) {
      target.webViewContent = null;
      target.progressBar = null;
    }
  }
}
