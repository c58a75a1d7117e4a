/*
 * Wraps Google Sign-In for a login screen. start builds the API client tied to that screen, and
 * login launches the sign-in activity. Once isGoogleRequestCode confirms the request code, the
 * screen passes the activity result to signIn. signIn then hands either the server auth code or a
 * failure to the callback.
 */
package com.braretia.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.braretia.presentation.activity.GoogleLoginView;

public class GoogleSignInClient {
  /**
   * Request code for the sign-in activity, checked again by isGoogleRequestCode.
   */
  private static final int RC_SIGN_IN = 1984;
  private final GoogleLoginView googleLoginView;
  private final GoogleApiClient googleApiClient;

  private GoogleSignInClient(GoogleLoginView googleLoginView, GoogleApiClient googleApiClient) {
    this.googleLoginView = googleLoginView;
    this.googleApiClient = googleApiClient;
  }

  public void signIn(Intent data, GoogleSignInCallback callback) {
    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
    if (result.isSuccess()) {
      GoogleSignInAccount acct = result.getSignInAccount();
      // The callback receives the server auth code, not an ID token, as authenticationToken.
      callback.onSuccess(acct.getServerAuthCode());
    } else {
      callback.onFail();
    }
  }

  public void login() {
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
    ((Activity) googleLoginView).startActivityForResult(signInIntent, RC_SIGN_IN);
  }

  public static GoogleSignInClient start(GoogleLoginView googleLoginView) {
    // The view must also be a Context and a FragmentActivity, otherwise these casts throw
    // ClassCastException.
    final Context context = ((Context) googleLoginView);
    final FragmentActivity fragmentActivity = (FragmentActivity) googleLoginView;

    // Requests email, profile and a server auth code for the given web client ID.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestProfile()
        .requestServerAuthCode("YOUR_SERVER_CLIENT_ID" +
            ".apps.googleusercontent.com")
        .build();
    // Auto-manage ties the client's connection to the activity lifecycle and reports connection
    // failures to the view.
    GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
        .enableAutoManage(fragmentActivity, googleLoginView)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .build();
    return new GoogleSignInClient(googleLoginView, googleApiClient);
  }

  public boolean isGoogleRequestCode(int requestCode) {
    return requestCode == RC_SIGN_IN;
  }

  public interface GoogleSignInCallback {
    void onSuccess(String authenticationToken);

    void onFail();
  }
}
