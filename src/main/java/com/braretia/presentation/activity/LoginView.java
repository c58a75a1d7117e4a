/*
 * Callbacks a login screen implements for progress display, login success, phone and login
 * verification, Smart Lock credential events and messages.
 */
package com.braretia.presentation.activity;

import com.braretia.model.login.LoginVerification;
import com.braretia.model.user.Phone;
import com.braretia.model.user.User;

public interface LoginView {

    void showProgressWithTitleAndMessage(int p0, int p1);

    void cancelProgress();

    void successfulLogin();

    void needPhoneValidation(Phone phone);

    void showLoginVerification(LoginVerification loginVerification);

    void onCredentialRequestSuccess(User user);

    void onSmartLockTrigger();

    void showMessage(String message);
}
