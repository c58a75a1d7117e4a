/*
 * Handles the result of the Play services SMS Retriever. When a retrieved SMS arrives with a
 * success status, it extracts a Code from the message text and sends it to
 * UserPhoneValidationClient, passing itself as the listener. When validation succeeds, onSuccess
 * marks the phone as validated in PhoneVerificationSharedPreferences and shows a long toast.
 */
package com.braretia.data.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evnotra.commons.util.MyLog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.braretia.R;
import com.braretia.data.client.UserPhoneValidationClient;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;
import com.braretia.model.Code;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class SmsBroadcastReceiver extends BroadcastReceiver implements UserPhoneValidationClient.OnVerificationListener {

    @Inject
    UserPhoneValidationClient userPhoneValidationClient;

    @Inject
    PhoneVerificationSharedPreferences phoneVerificationSharedPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // This must stay first, because the two @Inject fields are null until this call fills
        // them.
        Talk7Application.getApplication().getComponent().inject(this);

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // A missing status or any status code other than SUCCESS ends handling with nothing
            // reported.
            if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
                return;
            }

            String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

            try {
                Code code = Code.extractCodeFromMessage(message);
                userPhoneValidationClient.validateCode(code, this);
            } catch (IllegalArgumentException e) {
                MyLog.error(e);
            }

        }
    }

    @Override
    public void onSuccess() {
        phoneVerificationSharedPreferences.setPhoneValidated();
        Toast.makeText(Talk7Application.getApplication(), R.string.cellphone_verified, Toast.LENGTH_LONG).show();
    }

}
