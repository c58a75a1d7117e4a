/*
 * Reads app settings from Firebase Remote Config under fixed keys held in the nested CONFIGS
 * class. fetch pulls and activates the latest values and reports the outcome through a callback.
 * The getters read whatever values are active, so calls made before a successful fetch see the
 * previously activated values or the defaults. Numeric values are read as longs, and some are
 * narrowed to int or capped.
 */
package com.braretia.infra.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.braretia.infra.Talk7Config;

public class RemoteConfig implements Talk7Config {

    private static final int MAX_IMAGE_SIZE = 2000;
    private final FirebaseRemoteConfig firebaseRemoteConfig;

    private class CONFIGS {
        static final String TALK7_DOMAIN = "android_talk7_domain";
        static final String ANDROID_MINIMAL_VERSION_SUPPORTED = "android_minimal_version_supported";
        static final String APP_ID = "android_app_id";
        static final String GLIDE_COMPRESS = "glide_compress";
        static final String MARKETING_TOPIC_USERS = "marketing_topic_users";
        static final String MQTT_REAL_TIME_MESSAGES = "android_mqtt_real_time_messages";
        static final String ELYTICS_MAX_EVENTS = "elytics_max_events";
        static final String PRODUCT_REGISTRATION_IMAGE_SIZE = "android_product_registration_image_size";
        static final String PRODUCT_REGISTRATION_QUALITY = "android_product_registration_quality";
        static final String IS_PUSH_NOTIFICATION_SOUNDS_ENABLED = "android_is_push_notifications_sounds_enable";
        static final String FACEBOOK_INVITE_ENABLED = "android_facebook_invite_enabled";
        static final String HASH_API = "talk7_hash_api";
        static final String FORCE_UPDATE_REQUIRED = "force_update_talk7_android_required";
        static final String FORCE_UPDATE_REQUIRED_VERSION = "force_update_talk7_android_version";
    }
    public RemoteConfig(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    /**
     * The callback runs when the fetch task completes, on the main thread by default for Task
     * listeners. Success needs both a successful task and a non-empty hash API value. In every
     * other case onFailure receives null rather than the task's exception, so a fetch that
     * succeeds without that key still reports failure.
     */
    public void fetch(RemoteConfigFetchCallback remoteConfigListener) {
        this.firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() &&
                        !getHashApi().isEmpty()) {
                        remoteConfigListener.onSuccess();
                    } else {
                        remoteConfigListener.onFailure(null);
                    }
                });
    }

    public long getProductRegistrationImageSize() {
        // The configured size is capped at MAX_IMAGE_SIZE: 3000 becomes 2000 and 1200 stays 1200.
        // Values below the cap pass through, including zero when the key is unset.
        long size = firebaseRemoteConfig.getLong(CONFIGS.PRODUCT_REGISTRATION_IMAGE_SIZE);
        return size > MAX_IMAGE_SIZE ? MAX_IMAGE_SIZE : size;
    }

    public int getProductRegistrationQuality() {
        // The long is narrowed to int; values within int range are unchanged.
        return (int) firebaseRemoteConfig.getLong(CONFIGS.PRODUCT_REGISTRATION_QUALITY);
    }

    @Override
    public String getDomain() {
        return firebaseRemoteConfig.getString(CONFIGS.TALK7_DOMAIN);
    }

    public String getAppId() {
        return firebaseRemoteConfig.getString(CONFIGS.APP_ID);
    }

    public long getMinimalVersionSupported() {
        return firebaseRemoteConfig.getLong(CONFIGS.ANDROID_MINIMAL_VERSION_SUPPORTED);
    }

    public boolean isGlideEnable() {
        return firebaseRemoteConfig.getBoolean(CONFIGS.GLIDE_COMPRESS);
    }

    public String getMarketingTopicUsers() {
        return firebaseRemoteConfig.getString(CONFIGS.MARKETING_TOPIC_USERS);
    }

    public int getElyticsMaxEvents() {
        return (int) firebaseRemoteConfig.getLong(CONFIGS.ELYTICS_MAX_EVENTS);
    }

    public boolean isMqttEnabled() {
        return firebaseRemoteConfig.getBoolean(CONFIGS.MQTT_REAL_TIME_MESSAGES);
    }

    public boolean isPushNotificationSoundsEnabled() {
        return firebaseRemoteConfig.getBoolean(CONFIGS.IS_PUSH_NOTIFICATION_SOUNDS_ENABLED);
    }

    public boolean getForceUpdate() {
        return firebaseRemoteConfig.getBoolean(CONFIGS.FORCE_UPDATE_REQUIRED);
    }

    public long getAppMinimumVersion() {
        return this.firebaseRemoteConfig.getLong(CONFIGS.FORCE_UPDATE_REQUIRED_VERSION);
    }

    public String getHashApi() {
        // Firebase returns an empty string for a key with no value, and an empty result here makes
        // fetch report failure.
        return this.firebaseRemoteConfig.getString(CONFIGS.HASH_API);
    }

    public interface RemoteConfigFetchCallback {
        void onSuccess();

        void onFailure(Exception exception);
    }
}
