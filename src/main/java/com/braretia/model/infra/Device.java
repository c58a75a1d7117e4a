/*
 * Builds a snapshot of this install, for the user and FCM token, at construction time: the user id
 * comes from the injected shared-preferences store, and the current and previous tokens come from
 * the static FCM registration helper. The platform is fixed to the literal ANDROID. Later token or
 * login changes are not reflected in an existing instance.
 */
package com.braretia.model.infra;

import android.text.TextUtils;

import com.braretia.infra.gcm.FCMRegistration;
import com.braretia.utils.SharedPreferencesAuthentication;

import javax.inject.Inject;

public class Device {
  private final String userId;
  private final String registrationId;
  private final String platform;
  private String oldRegistrationId;
  /**
   * Marked transient so Java serialization and Gson, which skips transient fields by default,
   * leave the preferences store out of the serialized device.
   */
  private final transient SharedPreferencesAuthentication sharedPreferencesAuthentication;

  @Inject
  public Device(SharedPreferencesAuthentication sharedPreferencesAuthentication) {
    this.userId = sharedPreferencesAuthentication.getUserId();
    this.sharedPreferencesAuthentication = sharedPreferencesAuthentication;
    this.registrationId = FCMRegistration.getToken();
    // Left null unless a non-empty previous token exists, so the old id is only present when there
    // is one.
    if (!TextUtils.isEmpty(FCMRegistration.getOldToken())) {
      this.oldRegistrationId = FCMRegistration.getOldToken();
    }
    this.platform = "ANDROID";
  }
}
