/*
 * Looks up the activity's four text views and its save button in the given source, casts each onto
 * the matching field of the target, and routes clicks on the save button to target.save(). The
 * returned InnerUnbinder holds the target and the save button so a later unbind can null the four
 * fields and detach the click listener. That unbind can run only once, because it clears its
 * target and a second call throws.
 */
package com.braretia.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class ConfigurableDataActivity$$ViewBinder<T extends ConfigurableDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the save button can be stored on it while binding proceeds.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string is only used to name the missing field or method if the id is not
    // found in the source.
    view = finder.findRequiredView(source, R.id.domain, "field 'domain'");
    target.domain = finder.castView(view, R.id.domain, "field 'domain'");
    view = finder.findRequiredView(source, R.id.bucket, "field 'bucket'");
    target.bucket = finder.castView(view, R.id.bucket, "field 'bucket'");
    view = finder.findRequiredView(source, R.id.current_domain, "field 'currentDomain'");
    target.currentDomain = finder.castView(view, R.id.current_domain, "field 'currentDomain'");
    view = finder.findRequiredView(source, R.id.current_bucket, "field 'currentBucket'");
    target.currentBucket = finder.castView(view, R.id.current_bucket, "field 'currentBucket'");
    view = finder.findRequiredView(source, R.id.save, "method 'save'");
    // The activity has no field for this button, so the unbinder keeps it to remove the listener
    // later.
    viewBinding.saveView = view;
    // The debouncing listener keeps quick repeated taps from starting several saves at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    return viewBinding;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ConfigurableDataActivity> implements Unbinder {
    private T target;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target is what makes a second unbind call fail at the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.domain = null;
      target.bucket = null;
      target.currentDomain = null;
      target.currentBucket = null;

      // Only the listener is removed; the saveView reference itself stays on this unbinder.
      saveView.setOnClickListener(null);
    }
  }
}
