/*
 * Runs the user logout flow. It shows a confirmation dialog, and on a positive answer starts the
 * server logout and asks SmartLockApi to disable auto sign-in. Once SmartLockApi reports back
 * through onFinished, it clears the unread message count and navigates to the login screen.
 * Dependencies are injected from the application component in the constructor.
 */
package com.braretia.infra;

import android.support.v4.app.FragmentActivity;

import com.evnotra.commons.ui.widget.ConfirmDialogFragment;
import com.braretia.R;
import com.braretia.data.broadcast.UnreadMessageCountBroadcastReceiver;
import com.braretia.data.client.login.LogoutClient;
import com.braretia.infra.smartlock.SmartLockApi;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.Talk7OnWhatsApp;

import javax.inject.Inject;

public class LogoutManager implements ConfirmDialogFragment.OnConfirmDialogListener, SmartLockApi.DisableAutoSignInCallback {

    @Inject LogoutClient logoutClient;
    @Inject SmartLockApi smartLockApi;
    @Inject Talk7OnWhatsApp talk7OnWhatsApp;

    private final FragmentActivity fragmentActivity;
    private final Navigator navigator;

    private ConfirmDialogFragment confirmDialogFragment;

    public LogoutManager(final FragmentActivity fragmentActivity, final Navigator navigator) {
        // Injection happens first, so the @Inject fields are set before any dialog callback can
        // use them.
        Talk7Application.getApplication().getComponent().inject(this);
        this.fragmentActivity = fragmentActivity;
        this.navigator = navigator;
    }

    public void doLogoutWithConfirmation() {
        confirmDialogFragment = new ConfirmDialogFragment.Builder(fragmentActivity)
            .setMessage(R.string.logout_message).setOnConfirmDialogListener(this).build();
        confirmDialogFragment.setPreventActivity(true);
        confirmDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "logout");
    }

    @Override
    public void onConfirmPositiveClick() {
        // The logout request and the auto sign-in change run side by side; navigation waits only
        // for onFinished, not for the logout to finish.
        logoutClient.logout(new LogoutClient.Callback() {
            @Override
            public void onComplete() {
                // The WhatsApp integration is stopped only after the logout call completes.
                talk7OnWhatsApp.stop();
            }
        });
        smartLockApi.disableAutoSignIn(this);
    }

    @Override
    public void onConfirmNegativeClick() {
    }

    @Override
    public void onFinished() {
        UnreadMessageCountBroadcastReceiver.clearMessagesCount();
        navigator.navigateToLoginAfterLogout(fragmentActivity);
    }
}
