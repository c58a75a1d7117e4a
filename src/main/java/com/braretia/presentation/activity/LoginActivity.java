/*
 * Runs the email and password login screen and also starts Facebook, Google and Smart Lock
 * sign-in, passing credentials or tokens to the injected LoginPresenter, which reports back
 * through the LoginView callbacks. onCreate binds views before anything touches them, injects
 * before the presenter is used, and creates the Facebook callback manager before registering a
 * callback on it. Results from external sign-in screens arrive in onActivityResult and are routed
 * by request code. The shared dialog field holds the current progress dialog so cancelProgress can
 * close it from the success, verification and network-error paths.
 */
package com.braretia.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.ProgressDialogFragment;
import com.evnotra.commons.ui.widget.SimpleDialogFragment;
import com.evnotra.commons.util.MyLog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.braretia.R;
import com.braretia.data.AccountManager;
import com.braretia.infra.CacheCleaner;
import com.braretia.infra.FirebaseTopicManager;
import com.braretia.infra.network.error.OnNetworkErrorListener;
import com.braretia.infra.network.error.Talk7Error;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.infra.smartlock.SmartLockManager;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;
import com.braretia.internal.di.components.DaggerLoginComponent;
import com.braretia.internal.di.components.LoginComponent;
import com.braretia.internal.di.modules.LoginModule;
import com.braretia.model.login.LoginVerification;
import com.braretia.model.user.Phone;
import com.braretia.model.user.User;
import com.braretia.observer.observables.LoginErrorObservable;
import com.braretia.presentation.broadcast.Talk7ErrorBroadcast;
import com.braretia.presentation.presenter.GoogleSignInClient;
import com.braretia.presentation.presenter.LoginPresenter;

import java.util.Arrays;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginView, GoogleLoginView,
        SimpleDialogFragment.OnSimpleDialogListener, OnNetworkErrorListener {

    /**
     * Holds a Class to open after login; its presence also makes the back button show a
     * login-required toast.
     */
    public static final String EXTRA_ACTIVITY = "activity";
    /**
     * Holds an Intent handed to the navigator after login when EXTRA_ACTIVITY is absent.
     */
    public static final String EXTRA_NEXT_INTENT = "nextIntent";
    /**
     * When true, a successful login that was not started for a result finishes this screen without
     * navigating onward.
     */
    public static final String EXTRA_CLOSE_TO_PREVIOUS_ACTIVITY = "close_to_previous_activity";

    Toolbar toolbar;
    EditText edtEmail;
    TextInputLayout edtEmailWrapper;
    EditText edtPassword;
    TextInputLayout edtPasswordWrapper;
    @Inject protected LoginPresenter loginPresenter;
    Button loginFacebook;
    SignInButton googleSignInButton;
    protected CheckBox cleanCache;

    private CallbackManager facebookCallBackManager;
    /**
     * Created with the activity rather than injected; supplies the remembered email in loadUI and
     * stores the typed one after a valid login attempt.
     */
    private AccountManager accountManager = new AccountManager();
    /**
     * Null until the first progress dialog is built, then replaced by each new one.
     */
    private ProgressDialogFragment dialog;
    private LoginComponent loginComponent;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private Talk7ErrorBroadcast talk7ErrorBroadcast;
    private GoogleSignInClient googleSignInClient;

    @Inject RemoteConfig remoteConfig;
    @Inject PhoneVerificationSharedPreferences phoneVerificationSharedPreferences;
    @Inject FirebaseTopicManager firebaseTopicManager;
    @Inject CacheCleaner cacheCleaner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound first because loadUI and the toolbar setup below dereference them.
        ButterKnife.bind(this);
        // Injection fills loginPresenter, which autoLogin at the end needs.
        initializeInjector();

        // The manager has to exist before configureFacebookLogin registers on it and before
        // onActivityResult forwards results to it.
        facebookCallBackManager = CallbackManager.Factory.create();
        configureFacebookLogin();
        loadUI();

        toolbar.setTitle(getString(R.string.login));
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        talk7ErrorBroadcast = Talk7ErrorBroadcast.register(this);
        googleSignInClient = GoogleSignInClient.start(this);
        // Started only after every field above is set.
        loginPresenter.autoLogin();
    }

    private void initializeInjector() {
        // Combines the application-wide component from BaseActivity with a LoginModule built on
        // this activity.
        loginComponent = DaggerLoginComponent.builder()
                .talk7Component(getApplicationComponent())
                .loginModule(new LoginModule(this))
                .build();
        loginComponent.inject(this);
    }

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_login);
    }

    private void loadUI() {
        edtEmailWrapper.setHint(getResources().getString(R.string.email));
        edtPasswordWrapper.setHint(getResources().getString(R.string.password));

        // The keyboard's done action in the password field submits like the login button; other
        // actions return false so default handling runs.
        edtPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login();
                return true;
            } else {
                return false;
            }
        });

        edtEmail.setText(accountManager.getDefaultEmail());
    }

    @Override public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, connectionResult.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the Smart Lock credential read request
        boolean smartLock = resultCode == RESULT_OK && requestCode == SmartLockManager.SMART_LOCK_RESOLUTION_REQUIRED_REQUEST_CODE;
        // A Smart Lock result is only accepted with RESULT_OK; the returned credential's id and
        // password become a User for the presenter.
        if (smartLock) {
            Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            User user = new User(credential.getId(), credential.getPassword());
            loginPresenter.doLoginWithUserAfterSmartLock(user);
        } else if (googleSignInClient != null && googleSignInClient.isGoogleRequestCode(requestCode)) {
            googleSignInClient.signIn(data, new GoogleSignInClient.GoogleSignInCallback() {
                @Override public void onSuccess(String idToken) {
                    loginPresenter.loginWithGoogle(idToken);
                }

                @Override public void onFail() {
                    showToast(R.string.google_login_problem);
                }
            });
        } else {
            // Every result not handled above goes to the Facebook manager, so a Smart Lock request
            // that did not return RESULT_OK can end up here too.
            facebookCallBackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called from the login button and the keyboard done action. Cache cleaning depends only on
     * the checkbox, so it runs even when the form is incomplete and no login is sent; the email is
     * remembered only after a valid form reaches the presenter.
     */
    public void login() {
        User userCredentialFromForm = getUserCredentialFromForm();

        if (cleanCache.isChecked()) {
            cacheCleaner.clean();
        }

        if (userCredentialFromForm != null) {
            loginPresenter.doLoginWithUser(userCredentialFromForm);
            accountManager.setEmail(edtEmail.getText().toString());
        }
    }

    public void redirectToPasswordRecovery() {
        navigator.navigateToPasswordRecovery(this);
    }

    /**
     * Builds a LoginVerification from two fixed strings and shows it as the presenter would, which
     * also closes any progress dialog.
     */
    public void interest() {
        LoginVerification loginVerification = new LoginVerification("https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?c=0&w=1", "https://www.shop.example/chat/landingPage");
        showLoginVerification(loginVerification);
    }

    /**
     * Starts the Google flow; its result comes back through onActivityResult.
     */
    public void loginWithGoogle() {
        googleSignInClient.login();
    }

    public void learnMoreAboutCleanCache() {
        SimpleDialogFragment dialogFragment = new SimpleDialogFragment.Builder(this)
                .setTitle(R.string.clear_cache_dialog_title)
                .setMessage(getString(R.string.clear_cache_text))
                .build();
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    /**
     * Reads and trims both fields and returns null when either is empty. Example: email "  " and
     * password "x" trim to "" and "x", so only the email field shows an error and null is
     * returned.
     */
    private User getUserCredentialFromForm() {
        String email = edtEmail.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();

        User user;
        boolean isFormValid = isFormValid(email, password);
        if (isFormValid) {
            user = new User(email, password);
        } else {
            user = null;
        }

        return user;
    }

    /**
     * Both checks run before returning, so when both fields are empty both errors appear at once.
     */
    private boolean isFormValid(String email, String password) {
        if (email.trim().isEmpty()) {
            edtEmail.setError(getString(R.string.fill_in_email));
        }

        if (password.trim().isEmpty()) {
            edtPassword.setError(getString(R.string.fill_in_password));
        }

        return !email.trim().isEmpty() && !password.trim().isEmpty();
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * The extra makes successfulLogin finish without opening any further screen.
     */
    public static Intent getCallingIntentWithJustCloseActivity(Context context) {
        Intent intent = getCallingIntent(context);
        intent.putExtra(EXTRA_CLOSE_TO_PREVIOUS_ACTIVITY, true);
        return intent;
    }

    @Override
    public void showProgressWithTitleAndMessage(int titleResID, int messageResID) {
        dialog = new ProgressDialogFragment.Builder(this)
                .setMessage(R.string.dialog_description_loggingin)
                .build();
        // FragmentManager throws IllegalStateException when showing after state has been saved; it
        // is logged and the screen continues without a progress dialog.
        try {
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } catch (IllegalStateException iexception) {
            MyLog.error("IllegalStateException, try to show login progress");
        }
    }

    @Override
    public void cancelProgress() {
        // dismissAllowingStateLoss avoids that same state-saved exception when closing.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back button never closes this screen; when a target activity
        // was requested it only shows a toast.
        if (getIntent().hasExtra(EXTRA_ACTIVITY)) {
            showToast(R.string.login_required);
        }
    }

    @Override public void onClick() {

    }

    @Override
    public void successfulLogin() {
        cancelProgress();
        // Being started for a result means the caller waits for it: report RESULT_OK and close,
        // skipping navigation and topic subscription.
        boolean shouldReturnToMessageList = getCallingActivity() != null;
        if (shouldReturnToMessageList) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();

            // Order of choice: a stored Class extra, then a stored next Intent, then the message
            // list; all are skipped when the close-to-previous extra is true.
            if (shouldCloseToPreviousActivity()) {
                if (getIntent().hasExtra(EXTRA_ACTIVITY)) {
                    Class chatEntryClass = (Class) getIntent().getSerializableExtra(EXTRA_ACTIVITY);
                    if (chatEntryClass != null) {
                        Intent chatIntent = new Intent(this, chatEntryClass);
                        // All original extras, EXTRA_ACTIVITY included, are copied to the next
                        // screen.
                        chatIntent.putExtras(getIntent().getExtras());
                        startActivity(chatIntent);
                    }
                } else if (getIntent().hasExtra(EXTRA_NEXT_INTENT)) {
                    Intent intent = getIntent().getParcelableExtra(EXTRA_NEXT_INTENT);
                    navigator.navigateToConversationFromDeeplinkAfterDidLogin(this, intent);
                } else {
                    navigator.navigateToMessageList(this);
                }
            }

            // Uses the email text still in the form; finish has only been requested, so the view
            // is still readable.
            firebaseTopicManager.subscribeToFirebaseTopics(edtEmail.getText().toString());
        }
    }

    @Override
    public void needPhoneValidation(Phone phone) {
        phoneVerificationSharedPreferences.setRequiredValidationFor(phone);
    }

    @Override
    public void showLoginVerification(LoginVerification loginVerification) {
        // Closes any progress dialog before leaving for the verification screen.
        cancelProgress();
        navigator.navigateToLoginVerification(this, loginVerification);
    }

    @Override public void onCredentialRequestSuccess(User user) {
        loginPresenter.doLoginWithUserAfterSmartLock(user);
    }

    @Override public void onSmartLockTrigger() {
        // Re-reads the form; when a field is empty it shows the field errors and the presenter
        // receives null.
        User user = getUserCredentialFromForm();
        loginPresenter.saveOnSmartLock(user);
    }

    private boolean shouldCloseToPreviousActivity() {
        // True unless the intent carries EXTRA_CLOSE_TO_PREVIOUS_ACTIVITY set to true; a missing
        // extra counts as false.
        return !getIntent().getBooleanExtra(EXTRA_CLOSE_TO_PREVIOUS_ACTIVITY, false);
    }

    @Override public void showMessage(String message) {
        SimpleDialogFragment dialogFragment = new SimpleDialogFragment.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .build();
        // showAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved.
        dialogFragment.showAllowingStateLoss(getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    private void configureFacebookLogin() {
        LoginManager.getInstance().registerCallback(facebookCallBackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(com.facebook.login.LoginResult loginResult) {
                // A success without an access token, or with an empty token string, is treated as
                // a failed Facebook login.
                if (loginResult.getAccessToken() != null) {
                    String accessToken = loginResult.getAccessToken().getToken();

                    if (accessToken.isEmpty()) {
                        showToast(R.string.facebook_login_problem);
                    } else {
                        // This path builds its own progress dialog and stores it in dialog, so a
                        // later cancelProgress closes it as well.
                        loginPresenter.loginWithFacebook(accessToken);

                        dialog = new ProgressDialogFragment.Builder(LoginActivity.this)
                                .setMessage(R.string.dialog_description_loggingin)
                                .build();
                        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
                    }
                } else {
                    showToast(R.string.facebook_login_problem);
                }
            }

            @Override
            public void onCancel() {
                showToast(R.string.facebook_cancel_message);
            }

            @Override
            public void onError(FacebookException exception) {
                showToast(R.string.facebook_login_problem);
            }
        });
    }

    public void loginWithFacebook() {
        // Only the email read permission is requested; the result returns through onActivityResult
        // to the callback manager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        talk7ErrorBroadcast.unregister();
        loginComponent = null;
    }

    /**
     * Server and internal errors also publish a status-code and exception-message event;
     * connection and unauthorized errors only show the message.
     */
    @Override public void onServerError(Talk7Error error) {
        networkError(error.getFriendlyMessage());
        sendLoginErrorEvent(error.getStatusCode(), error.getExceptionMessage());
    }

    @Override public void onInternalError(Talk7Error error) {
        networkError(error.getFriendlyMessage());
        sendLoginErrorEvent(error.getStatusCode(), error.getExceptionMessage());
    }

    @Override public void onInternetConnectionError(Talk7Error error) {
        networkError(error.getFriendlyMessage());
    }

    @Override public void onUnauthorized(Talk7Error error) {
        networkError(error.getFriendlyMessage());
    }

    /**
     * Closes any progress dialog, then shows the friendly message in a dialog.
     */
    private void networkError(String message) {
        cancelProgress();
        showMessage(message);
    }

    private void sendLoginErrorEvent(int statusCode, String exceptionMessage) {
        // Example: status 500 with exception message "timeout" becomes "500 timeout".
        String errorMessage = String.format("%s %s", String.valueOf(statusCode), exceptionMessage);
        LoginErrorObservable.getInstance().notifyObservers(this, errorMessage);
    }
}
