/*
 * Sends login requests for email, Smart Lock, Facebook and Google, and routes each reply to an
 * OnLoginClientListener. Every entry point enqueues a call with a LoginCallback tagged by its
 * LoginMethods value. The callback splits replies into success, buyer verification on HTTP 403,
 * and error. On success the unread-conversation badge, user profile and push registration are
 * stored before the listener is told, and network failures go to Talk7ErrorBroadcast instead of
 * the listener.
 */
package com.braretia.data.client.login;

import android.text.TextUtils;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.presentation.notification.Badge;
import com.google.gson.Gson;
import com.braretia.R;
import com.braretia.infra.gcm.FCMRegistration;
import com.braretia.infra.network.error.Talk7Error;
import com.braretia.model.ApiResponseMessage;
import com.braretia.model.login.LoginVerification;
import com.braretia.model.login.LoginVerificationResponse;
import com.braretia.model.user.PersonalInformationResult;
import com.braretia.model.user.User;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.broadcast.Talk7ErrorBroadcast;
import com.braretia.utils.SharedPreferencesAuthentication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public final class LoginClient {

    private final LoginService loginService;
    private final SharedPreferencesAuthentication sharedPreferencesAuthentication;

    @Inject
    public LoginClient(SharedPreferencesAuthentication sharedPreferencesAuthentication, LoginService loginService) {
        this.sharedPreferencesAuthentication = sharedPreferencesAuthentication;
        this.loginService = loginService;
    }

    /**
     * Email and Smart Lock use the same request and differ only in the method tag passed back to
     * the listener.
     */
    public void login(User user, OnLoginClientListener listener) {
        Call<PersonalInformationResult> loginCall = loginService.login(user);
        loginCall.enqueue(new LoginCallback(listener, LoginMethods.EMAIL));
    }

    public void loginWithSmartLock(User userIntent, OnLoginClientListener listener) {
        Call<PersonalInformationResult> loginCall = loginService.login(userIntent);
        loginCall.enqueue(new LoginCallback(listener, LoginMethods.SMARTLOCK));
    }

    public void loginWithFacebook(String accessToken, OnLoginClientListener listener) {
        // The token travels as a body map with the single key accessToken.
        Map<String, String> credentials = new HashMap<>();
        credentials.put("accessToken", accessToken);
        Call<PersonalInformationResult> loginCall = loginService.loginWithFacebook(credentials);
        loginCall.enqueue(new LoginCallback(listener, LoginMethods.FACEBOOK));
    }

    public void login(GoogleAuthenticationRequest googleAuthenticationRequest, OnLoginClientListener loginClientListener) {
        Call<PersonalInformationResult> loginCall = loginService.login(googleAuthenticationRequest);
        loginCall.enqueue(new LoginCallback(loginClientListener, LoginMethods.GOOGLE));
    }

    private class LoginCallback extends BaseCallback<PersonalInformationResult> {
        private final OnLoginClientListener onLoginClientListener;
        private final LoginMethods method;

        LoginCallback(OnLoginClientListener onLoginClientListener, LoginMethods method) {
            this.onLoginClientListener = onLoginClientListener;
            this.method = method;
        }

        @Override
        public void onResponse(Call<PersonalInformationResult> call, Response<PersonalInformationResult> response) {
            // Branch order matters: a successful reply with a body is handled first, then 403,
            // then everything else as an error.
            super.onResponse(call, response);
            if(response.isSuccessful() && response.body() != null) {
                didLoginSuccess(response.body(), onLoginClientListener, method);
            } else if (isLoginPerformedByBuyer(response.code())) {
                performLoginVerification(response, onLoginClientListener);
            } else {
                // Reading the error body can throw IOException, which becomes a listener error
                // carrying the exception.
                try {
                    responseError(response.errorBody().string(), response.code());
                } catch (IOException ioException) {
                    onLoginClientListener.onError(new Talk7Error.Builder().withException(ioException).build());
                }
            }
        }

        /**
         * The listener is not called here; the connection message goes out through the broadcast
         * instead, with status -1.
         */
        @Override
        public void onFailure(Call<PersonalInformationResult> call, Throwable t) {
            super.onFailure(call, t);
            Talk7ErrorBroadcast.onError(new Talk7Error.Builder()
                    .withError(Talk7Application.getApplication().getString(R.string.check_your_connect), -1)
                    .build());
        }

        /**
         * position is the HTTP status. Only the first message is reported; with no messages, the
         * default error message is.
         */
        void responseError(String errorResponse, int position) {
            ApiResponseMessage message;
            // Unparsable JSON makes Gson throw a RuntimeException, which is reported with the
            // exception and no status.
            try {
                message = (new Gson()).fromJson(errorResponse, ApiResponseMessage.class);
            } catch (RuntimeException exception) {
                onLoginClientListener.onError(new Talk7Error.Builder().withException(exception).build());
                return;
            }
            if (message != null && message.getMessages() != null && !message.getMessages().isEmpty()) {
                ApiResponseMessage.Message errorMessage = message.getMessages().get(0);
                // Example: a 401 with messages [{text:"bad password"}] goes to onUnauthorized with
                // that text; the same body with status 400 goes to onError with the text and 400.
                if (position == 401) {
                    onLoginClientListener.onUnauthorized(Talk7Error.unauthorized(errorMessage.getText()));
                } else {
                    onLoginClientListener.onError(new Talk7Error.Builder()
                            .withError(errorMessage.getText(), position)
                            .build());
                }
            } else {
                // An empty or absent message list reports only the status.
                onLoginClientListener.onError(new Talk7Error.Builder().withStatusCode(position).build());
            }
        }
    }

    /**
     * Reads the 403 body as a LoginVerificationResponse and passes its verification data on. An
     * empty body yields a bare error, and any exception while reading or parsing is reported with
     * the exception.
     */
    private void performLoginVerification(Response<PersonalInformationResult> response, OnLoginClientListener listener) {
        try {
            String errorResponse = response.errorBody().string();
            if (!TextUtils.isEmpty(errorResponse)) {
                LoginVerificationResponse loginVerificationResponse = (new Gson().fromJson(errorResponse, LoginVerificationResponse.class));
                listener.buyerLoginVerification(loginVerificationResponse.getLoginVerification());
            } else {
                listener.onError(new Talk7Error.Builder().build());
            }
        } catch (Exception exception) {
            listener.onError(new Talk7Error.Builder().withException(exception).build());
        }
    }

    /**
     * Stores session state before notifying: first the badge count as a decimal string, then the
     * user profile, then push registration, so the listener runs with the user already saved.
     */
    private void didLoginSuccess(final PersonalInformationResult personalInformationResult,
                                 final OnLoginClientListener onLoginClientListener,
                                 final LoginMethods method) {
        Badge.updateSharedPreferences(Talk7Application.getApplication(),
                Long.toString(personalInformationResult.getUnreadConversationsCount()));
        final User user = personalInformationResult.getUser();
        sharedPreferencesAuthentication.setUserPersonalInformation(user);
        FCMRegistration.register(Talk7Application.getApplication());
        onLoginClientListener.didSuccessfulLogin(user, method);
    }

    /**
     * 403 is the only status that routes to verification rather than to an error.
     */
    private boolean isLoginPerformedByBuyer(int status) {
        return status == HttpURLConnection.HTTP_FORBIDDEN;
    }

    /**
     * Network failures reach none of these methods; replies reach one of them according to the
     * branches in LoginCallback.
     */
    public interface OnLoginClientListener {
        void didSuccessfulLogin(User user, LoginMethods method);

        void onError(Talk7Error error);

        void onUnauthorized(Talk7Error error);

        void buyerLoginVerification(LoginVerification loginVerification);
    }
}
