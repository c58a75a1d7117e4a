/*
 * Connects LoginActivity to its layout: bind looks up each required view by id in the given
 * source, casts it into the matching activity field, and attaches click listeners that call the
 * activity's handler methods. Views that carry listeners are also recorded in an InnerUnbinder,
 * which bind returns. Calling its unbind once clears those listeners and nulls the fields, so bind
 * must run before the fields are read, and unbind at most once after.
 */
package com.braretia.presentation.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.common.SignInButton;
import com.braretia.R;

public class LoginActivity$$ViewBinder<T extends com.braretia.presentation.activity.LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each view that gets a listener can be recorded on
    // it as the bindings are made.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message built from the description string when the id is
    // absent, and castView casts to the field's declared type; view keeps the last lookup so the
    // following lines can reuse it.
    target.toolbar = finder.castView(view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.edtEmail = finder.castView(view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'"), R.id.edt_email, "field 'edtEmail'");
    target.edtEmailWrapper = finder.castView(view = finder.findRequiredView(source, R.id.edt_email_wrapper, "field 'edtEmailWrapper'"), R.id.edt_email_wrapper, "field 'edtEmailWrapper'");
    target.edtPassword = finder.castView(view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'"), R.id.edt_password, "field 'edtPassword'");
    target.edtPasswordWrapper = finder.castView(view = finder.findRequiredView(source, R.id.edt_password_wrapper, "field 'edtPasswordWrapper'"), R.id.edt_password_wrapper, "field 'edtPasswordWrapper'");
    target.loginFacebook = finder.castView(view = finder.findRequiredView(source, R.id.btn_login_with_facebook, "field 'loginFacebook' and method 'loginWithFacebook'"), R.id.btn_login_with_facebook, "field 'loginFacebook'");
    // Recorded so unbind can detach the listener; nulling the activity field alone would leave it
    // attached to the view.
    unbinder.loginFacebookView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap runs
    // loginWithFacebook once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginWithFacebook();
      }
    });
    target.googleSignInButton = finder.castView(view = finder.findRequiredView(source, R.id.google_sign_in_button, "field 'googleSignInButton' and method 'loginWithGoogle'"), R.id.google_sign_in_button, "field 'googleSignInButton'");
    unbinder.googleSignInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginWithGoogle();
      }
    });
    // cleanCache gets a field but no listener, while the four views after it get a listener but no
    // activity field, each found, recorded and wired in one expression.
    target.cleanCache = finder.castView(view = finder.findRequiredView(source, R.id.clean_cache, "field 'cleanCache'"), R.id.clean_cache, "field 'cleanCache'");
    (unbinder.loginButtonView = view = finder.findRequiredView(source, R.id.btn_login, "method 'login'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.login();
      }
    });
    (unbinder.forgotPasswordView = view = finder.findRequiredView(source, R.id.txt_forgot_password, "method 'redirectToPasswordRecovery'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.redirectToPasswordRecovery();
      }
    });
    (unbinder.interestView = view = finder.findRequiredView(source, R.id.btn_interest, "method 'interest'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.interest();
      }
    });
    (unbinder.learnMoreView = view = finder.findRequiredView(source, R.id.learn_more_about_clean_cache, "method 'learnMoreAboutCleanCache'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.learnMoreAboutCleanCache();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an InnerUnbinder subclass that extends unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.braretia.presentation.activity.LoginActivity> implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a second call is detected.
     */
    private T target;

    View loginFacebookView;

    View googleSignInButtonView;

    View loginButtonView;

    View forgotPasswordView;

    View interestView;

    View learnMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of clearing the bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears fields in the order bind set them, removing each recorded listener before the
     * matching field is nulled; views recorded without a field only lose their listener.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.edtEmail = null;
      target.edtEmailWrapper = null;
      target.edtPassword = null;
      target.edtPasswordWrapper = null;
      loginFacebookView.setOnClickListener(null);
      target.loginFacebook = null;
      googleSignInButtonView.setOnClickListener(null);
      target.googleSignInButton = null;
      target.cleanCache = null;
      loginButtonView.setOnClickListener(null);
      forgotPasswordView.setOnClickListener(null);
      interestView.setOnClickListener(null);
      learnMoreView.setOnClickListener(null);
    }
  }
}
