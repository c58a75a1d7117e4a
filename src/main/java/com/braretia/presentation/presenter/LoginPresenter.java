/*
 * Runs the login flows for the login screen: stored Smart Lock credentials, typed user
 * credentials, a Google server auth code and a Facebook result. Each flow hands LoginClient a
 * request and a listener. Success converges on didSuccessfulLogin, which updates the view,
 * notifies observers, starts crash reporting, loads installment data, checks the phone, creates
 * shortcuts and connects real-time messaging. Failures converge on onError, which only broadcasts
 * the error.
 */
package com.braretia.presentation.presenter;

import android.content.Context;
import android.os.Build;

import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.braretia.R;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.login.GoogleAuthenticationRequest;
import com.braretia.data.client.login.LoginClient;
import com.braretia.data.client.login.LoginMethods;
import com.braretia.infra.network.error.Talk7Error;
import com.braretia.infra.smartlock.SmartLockManager;
import com.braretia.internal.di.scope.ActivityScope;
import com.braretia.model.login.LoginVerification;
import com.braretia.model.user.User;
import com.braretia.observer.observables.CrashlyticsObserver;
import com.braretia.observer.observables.LoginObservable;
import com.braretia.observer.observables.UserPropertyObservable;
import com.braretia.presentation.ShortcutsFactory;
import com.braretia.presentation.activity.LoginView;
import com.braretia.presentation.broadcast.Talk7ErrorBroadcast;
import com.braretia.utils.analytics.TrackerManager;

import javax.inject.Inject;

@ActivityScope
public class LoginPresenter implements LoginClient.OnLoginClientListener {
  /**
   * Set by field injection after the constructor runs, so it is null during construction; it must
   * stay non-private for the injector to set it.
   */
  @Inject ShortcutsFactory shortcutsFactory;
  private final LoginView view;
  private final LoginClient loginClient;
  private final SmartLockManager smartLockManager;
  private final TrackerManager trackerManager;
  private final RealTimeMessageService realTimeMessageService;
  private final Context context;
  private final InstallmentClient installmentClient;
  private final CrashlyticsObserver crashlyticsObserver;

  @Inject
  LoginPresenter(LoginView view, LoginClient loginClient, SmartLockManager smartLockManager,
                 TrackerManager trackerManager, RealTimeMessageService realTimeMessageService,
                 Context context, InstallmentClient installmentClient,
                 CrashlyticsObserver crashlyticsObserver) {
    this.view = view;
    this.loginClient = loginClient;
    this.smartLockManager = smartLockManager;
    this.trackerManager = trackerManager;
    this.realTimeMessageService = realTimeMessageService;
    this.context = context;
    this.installmentClient = installmentClient;
    this.crashlyticsObserver = crashlyticsObserver;
  }

  public void autoLogin() {
    smartLockManager.load();
  }

  public void doLoginWithUser(final User user) {
    // Uses its own listener so that, after the shared success handling, the view is told to
    // trigger Smart Lock; errors fall through to the shared handlers.
    this.loginClient.login(user, new LoginClient.OnLoginClientListener() {
      @Override
      public void didSuccessfulLogin(User user, LoginMethods loginMethod) {
        LoginPresenter.this.didSuccessfulLogin(user, loginMethod);
        view.onSmartLockTrigger();
      }

      @Override
      public void buyerLoginVerification(LoginVerification loginVerification) {
        view.showLoginVerification(loginVerification);
      }

      @Override
      public void onUnauthorized(Talk7Error talk7Error) {
        LoginPresenter.this.onUnauthorized(talk7Error);
      }

      @Override
      public void onError(Talk7Error talk7Error) {
        LoginPresenter.this.onError(talk7Error);
      }
    });
    // The progress dialog is requested after the login call is issued; the Facebook path shows
    // none.
    view.showProgressWithTitleAndMessage(R.string.dialog_title_loggingin, R.string.dialog_description_loggingin);
  }

  public void doLoginWithUserAfterSmartLock(final User user) {
    // Works like a credential login, but each outcome is tracked, and success does not trigger
    // Smart Lock again.
    this.loginClient.loginWithSmartLock(user, new LoginClient.OnLoginClientListener() {
      @Override
      public void didSuccessfulLogin(User user, LoginMethods loginMethod) {
        trackerManager.trackSmartLockLoginSuccess();
        LoginPresenter.this.didSuccessfulLogin(user, loginMethod);
      }

      @Override
      public void buyerLoginVerification(LoginVerification loginVerification) {
        view.showLoginVerification(loginVerification);
      }

      @Override
      public void onUnauthorized(Talk7Error talk7Error) {
        // A rejected stored credential turns off auto sign-in before the error is reported.
        smartLockManager.disableAutoSignIn();
        trackerManager.trackSmartLockLoginUnauthorized();
        LoginPresenter.this.onUnauthorized(talk7Error);
      }

      @Override
      public void onError(Talk7Error talk7Error) {
        trackerManager.trackSmartLockUnexpectedError();
        LoginPresenter.this.onError(talk7Error);
      }
    });
    view.showProgressWithTitleAndMessage(R.string.dialog_title_loggingin, R.string.dialog_description_loggingin);
  }

  public void loginWithGoogle(String authenticationToken) {
    // The presenter itself is the listener, so outcomes go straight to the overrides below.
    loginClient.login(new GoogleAuthenticationRequest(authenticationToken), this);
    view.showProgressWithTitleAndMessage(R.string.dialog_title_loggingin, R.string.dialog_description_loggingin);
  }

  /**
   * Records the save for tracking before handing the user's credential to Smart Lock.
   */
  public void saveOnSmartLock(User user) {
    trackerManager.trackSmartLockSave();
    smartLockManager.save(user.getUserCredential());
  }

  public void loginWithFacebook(String loginResult) {
    loginClient.loginWithFacebook(loginResult, this);
  }

  @Override
  public void didSuccessfulLogin(User user, LoginMethods loginMethod) {
    view.successfulLogin();

    // Observers receive the user's webcode and the login method reported by the client.
    UserPropertyObservable.getInstance().notifyObservers(context, user.getWebcode());
    LoginObservable.getInstance().notifyObservers(context, loginMethod);
    crashlyticsObserver.initialize();
    installmentClient.loadHasAcceptedInstallment();

    // A login with an unvalidated phone still succeeds; the view is only asked to validate it.
    if (!user.getPhone().isValidated()) {
      view.needPhoneValidation(user.getPhone());
    }

    // App shortcuts need API 25 (N_MR1), so older devices skip this step.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      shortcutsFactory.create();
    }

    realTimeMessageService.connect();
  }

  @Override
  public void buyerLoginVerification(LoginVerification loginVerification) {
    view.showLoginVerification(loginVerification);
  }

  @Override
  public void onUnauthorized(Talk7Error talk7Error) {
    // Rewraps the error as an unauthorized error that keeps its friendly message, so every failure
    // reaches the user through one broadcast.
    onError(Talk7Error.unauthorized(talk7Error.getFriendlyMessage()));
  }

  @Override
  public void onError(Talk7Error talk7Error) {
    Talk7ErrorBroadcast.onError(talk7Error);
  }
}
