/*
 * Binds four views of a TutorialShareOnInstagramActivity into its fields by resource id and
 * returns an unbinder that later clears them. bind looks up each required view through the Finder,
 * casts it to the field's type and assigns it. The returned InnerUnbinder holds the activity until
 * unbind nulls those same four fields.
 */
package com.braretia.presentation.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class TutorialShareOnInstagramActivity$$ViewBinder<T extends com.braretia.presentation.activity.TutorialShareOnInstagramActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source and uses the quoted field
    // description in its message; castView then converts the found view to the target field's
    // type.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.copy_button, "field 'copyButton'");
    target.copyButton = finder.castView(view, R.id.copy_button, "field 'copyButton'");
    view = finder.findRequiredView(source, R.id.share_url, "field 'shareUrl'");
    target.shareUrl = finder.castView(view, R.id.share_url, "field 'shareUrl'");
    view = finder.findRequiredView(source, R.id.copy_text, "field 'copyTextFromHyperlink'");
    target.copyTextFromHyperlink = finder.castView(view, R.id.copy_text, "field 'copyTextFromHyperlink'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.braretia.presentation.activity.TutorialShareOnInstagramActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so bindings can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind set, leaving the activity's other state alone.
     */
    protected void unbind(T target) {
      target.titleToolbar = null;
      target.copyButton = null;
      target.shareUrl = null;
      target.copyTextFromHyperlink = null;
    }
  }
}
