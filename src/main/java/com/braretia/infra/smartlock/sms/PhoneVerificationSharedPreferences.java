/*
 * Persists, in the private preferences file named by PHONE_VERIFICATION_PREF_KEY, whether a phone
 * still needs verifying and which number that is. Marking a phone as required stores its number
 * with the flag set to true. Declining or completing verification removes the number and sets the
 * flag to false. The first two setters write with commit, which is synchronous, while
 * setPhoneValidated uses apply, which writes in the background.
 */
package com.braretia.infra.smartlock.sms;

import android.content.Context;
import android.content.SharedPreferences;

import com.braretia.model.user.Phone;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class PhoneVerificationSharedPreferences {

    private static final String PHONE_VERIFICATION_PREF_KEY = "PhoneVerification";
    private static final String PHONE_PREF = "phone";
    private static final String SHOULD_VERIFY_PREF = "should_verify";

    private final SharedPreferences sharedPreferences;

    @Inject
    public PhoneVerificationSharedPreferences(Talk7Application talk7Application) {
        sharedPreferences = talk7Application.getSharedPreferences(PHONE_VERIFICATION_PREF_KEY, Context.MODE_PRIVATE);
    }

    public void setRequiredValidationFor(Phone phone) {
        sharedPreferences.edit().putString(PHONE_PREF, phone.getNumber()).putBoolean(SHOULD_VERIFY_PREF, true).commit();
    }

    public void setNotWantToValidate() {
        sharedPreferences.edit().remove(PHONE_PREF).putBoolean(SHOULD_VERIFY_PREF, false).commit();
    }
    public boolean shouldValidationPhone() {
        // Returns false when nothing has been stored yet.
        return sharedPreferences.getBoolean(SHOULD_VERIFY_PREF, false);
    }

    public String getPhone() {
        // Returns an empty string when no number is stored, including after either clearing
        // method.
        return sharedPreferences.getString(PHONE_PREF, "");
    }

    public void setPhoneValidated() {
        sharedPreferences.edit().remove(PHONE_PREF).putBoolean(SHOULD_VERIFY_PREF, false).apply();
    }
}
