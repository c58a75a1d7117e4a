/*
 * Butter Knife binder for ModerationActivity that adds the titleToolbar binding on top of whatever
 * the WebViewActivity binder sets up.
 */
package com.braretia.presentation.activity.moderation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evnotra.commons.ui.widget.TitledToolbar;
import com.braretia.R;
import com.braretia.presentation.activity.WebViewActivity$$ViewBinder;

public class ModerationActivity$$ViewBinder<T extends ModerationActivity> extends WebViewActivity$$ViewBinder<T> {
    /**
     * The superclass binds the inherited views first and creates the unbinder through
     * createUnbinder, so the cast to this InnerUnbinder holds; the required lookup of R.id.toolbar
     * fails if the layout lacks that view.
     */
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder  = (InnerUnbinder) super.bind(finder, target, source);
        target.titleToolbar = (TitledToolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'titleToolbar'"), R.id.toolbar, "field 'titleToolbar'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ModerationActivity> extends WebViewActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Clears the parent's bindings before this class's own field, which mirrors the order used
         * in bind.
         */
        protected void unbind(T target) {
            super.unbind(target);
            target.titleToolbar = null;
        }
    }
}
