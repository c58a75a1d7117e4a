/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), not used here because
 * it needs Facebook's servers and AndroidX: the outcome of a login. */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
