/*
 * Drives phone verification from an activity. onCreate shows a confirmation dialog. Either answer
 * clears the pending-verification flag, and confirming also opens the Smart Lock phone hint
 * picker. onActivityResult takes the chosen number, sends it to UserPhoneValidationClient and
 * starts the SMS Retriever, which registers an SmsBroadcastReceiver once it is running. If no
 * number is chosen, it navigates to the phone validation screen instead. onDestroy stops
 * everything started, so the expected order is onCreate, a dialog answer, onActivityResult, then
 * onDestroy.
 */
package com.braretia.infra.smartlock.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.evnotra.commons.ui.widget.ConfirmDialogFragment;
import com.evnotra.commons.util.MyLog;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.GoogleApiClient;
import com.braretia.R;
import com.braretia.data.broadcast.SmsBroadcastReceiver;
import com.braretia.data.client.UserPhoneValidationClient;
import com.braretia.infra.smartlock.SmartLockApi;
import com.braretia.model.user.Phone;
import com.braretia.presentation.navigation.Navigator;

import javax.inject.Inject;

public class SmsVerification {

  private static final int NONE_PHONE = 1001;
  private static final String PHONE_EXTRA = "phone";
  private final Navigator navigator;
  private final PhoneVerificationSharedPreferences phoneVerificationSharedPreferences;
  private final SmartLockApi smartLockApi;
  private final UserPhoneValidationClient userPhoneValidationClient;
  /**
   * Client returned by smsVerify, kept so onDestroy can stop its auto-management.
   */
  private GoogleApiClient googleApiClient;
  private ConfirmDialogFragment dialog;
  private BroadcastReceiver smsBroadcastReceiver;
  /**
   * Phone given to onCreate, used only when the picker returns without a selection.
   */
  private Phone phone;
  /**
   * Set by onDestroy so a late SMS Retriever success does not register a receiver after teardown.
   */
  private boolean destroyed;

  @Inject
  public SmsVerification(SmartLockApi smartLockApi, PhoneVerificationSharedPreferences phoneVerificationSharedPreferences, Navigator navigator, UserPhoneValidationClient userPhoneValidationClient) {
    this.smartLockApi = smartLockApi;
    this.phoneVerificationSharedPreferences = phoneVerificationSharedPreferences;
    this.navigator = navigator;
    this.userPhoneValidationClient = userPhoneValidationClient;
  }

  public void onCreate(Phone phone, FragmentActivity fragmentActivity) {
    this.phone = phone;
    // Resets the flag so the instance can be reused after an earlier onDestroy.
    destroyed = false;

    dialog = new ConfirmDialogFragment.Builder(fragmentActivity)
        .setTitle(R.string.securite_title)
        .setPositiveButtonText(R.string.phone_verification_positive_button)
        .setNegativeButtonText(R.string.phone_verification_negative_button)
        .setMessage(R.string.phone_verification)
        .build();

    dialog.show(fragmentActivity.getSupportFragmentManager(), dialog.getClass().getName());
  }

  public void onConfirm(FragmentActivity fragmentActivity) {
    // Clears the flag before opening the picker, so shouldValidationPhone returns false whatever
    // happens in the picker.
    phoneVerificationSharedPreferences.setNotWantToValidate();
    presentSmartlockPhoneDialog(fragmentActivity);
  }

  public void onNegative() {
    phoneVerificationSharedPreferences.setNotWantToValidate();
  }

  private void presentSmartlockPhoneDialog(FragmentActivity fragmentActivity) {
    googleApiClient = smartLockApi.smsVerify(fragmentActivity);
  }

  public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    if (requestCode == SmartLockApi.SMS_NUMBER_VERIFICATION_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        // The credential's id holds the phone number selected in the picker.
        Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
        Phone phone = new Phone(credential.getId());
        userPhoneValidationClient.sendNumber(phone, new UserPhoneValidationClient.OnSmsRegisterListener() {
          @Override
          public void onSuccess() {
            Toast.makeText(context, R.string.verify_number, Toast.LENGTH_LONG).show();
          }

          @Override
          public void onError() {
            Toast.makeText(context, R.string.error_while_phone_verification, Toast.LENGTH_LONG).show();
          }
        });
        // Starts the retriever immediately, without waiting for sendNumber to report success or
        // error.
        startSmsRetriever(context);
      } else {
        // Any result other than RESULT_OK, such as a cancelled picker, falls back to the
        // validation screen with the phone from onCreate.
        navigator.navigateToPhoneValidation(context, phone);
      }
    }
  }

  private void startSmsRetriever(Context context) {
    SmsRetriever.getClient(context).startSmsRetriever()
        .addOnSuccessListener(aVoid -> {
          if (destroyed) {
            return;
          }
          IntentFilter intentFilter = new IntentFilter();
          intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
          smsBroadcastReceiver = new SmsBroadcastReceiver();
          // The receiver is registered on this context but unregistered on onDestroy's activity,
          // so both must be the same object.
          context.registerReceiver(smsBroadcastReceiver, intentFilter);
        })
        .addOnFailureListener(MyLog::info);
  }

  public void onDestroy(FragmentActivity fragmentActivity) {
    destroyed = true;
    if (smsBroadcastReceiver != null) {
      fragmentActivity.unregisterReceiver(smsBroadcastReceiver);
      smsBroadcastReceiver = null;
    }
    if (googleApiClient != null) {
      // Releases the lifecycle binding set up by enableAutoManage before disconnecting the client.
      googleApiClient.stopAutoManage(fragmentActivity);
      googleApiClient.disconnect();
    }

    if (dialog != null) {
      // Allows dismissal even after the activity has saved its state, where a plain dismiss would
      // throw.
      dialog.dismissAllowingStateLoss();
    }
  }
}
