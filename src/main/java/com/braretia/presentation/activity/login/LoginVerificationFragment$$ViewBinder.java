/*
 * ButterKnife binder for LoginVerificationFragment. bind looks up R.id.content in source, casts it
 * to ReactRootView, stores it in the fragment's content field and returns an InnerUnbinder that
 * holds the fragment. unbind clears that field and drops the reference.
 */
package com.braretia.presentation.activity.login;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.react.ReactRootView;
import com.braretia.R;

public class LoginVerificationFragment$$ViewBinder<T extends LoginVerificationFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The field description is used in the failure message when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (ReactRootView) finder.castView(view, R.id.content, "field 'content'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LoginVerificationFragment> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @CallSuper @Override public final void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbind(target);

            // Clearing target happens after the field reset, so the fragment is released only once
            // its bindings are gone.
            this.target = null;
        }

        protected void unbind(T target) {
            target.content = null;
        }
    }



}
