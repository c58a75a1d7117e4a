/*
 * Ends the user's session: logout posts the device to the server and, whatever the outcome,
 * notifies user observers and wipes local session state. On Android 7.1 and later it also clears
 * launcher shortcuts, then calls the caller's Callback. clearUserLocalInfo holds the wipe steps
 * shared by both outcomes. Two collaborators arrive by field injection while the rest come through
 * the constructor, so the field-injected ones must be set before a logout reply arrives.
 */
package com.braretia.data.client.login;

import android.content.Context;
import android.os.Build;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.evnotra.commons.util.MyLog;
import com.braretia.data.client.feature.BucketFeaturesRepository;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.gcm.FCMRegistration;
import com.braretia.model.infra.Device;
import com.braretia.observer.observables.UserPropertyObservable;
import com.braretia.presentation.ShortcutsFactory;
import com.braretia.presentation.Talk7Application;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesNotificationInfo;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public final class LogoutClient {

    /**
     * Field-injected, unlike the constructor dependencies; used when a logout completes.
     */
    @Inject
    RealTimeMessageService realTimeMessageService;
    @Inject
    ShortcutsFactory shortcutsFactory;
    private final Talk7Domain talk7Domain;
    private final RestAdapter.Builder restAdapterBuilder;
    private final SharedPreferencesAuthentication sharedPreferencesAuthentication;
    private final SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo;
    /**
     * Device sent as the logout request body.
     */
    private final Device device;
    private final Context context;

    @Inject
    LogoutClient(Talk7Domain talk7Domain,
                 RestAdapter.Builder restAdapterBuilder,
                 SharedPreferencesAuthentication sharedPreferencesAuthentication,
                 SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo,
                 Device device,
                 Context context) {
        this.talk7Domain = talk7Domain;
        this.restAdapterBuilder = restAdapterBuilder;
        this.sharedPreferencesAuthentication = sharedPreferencesAuthentication;
        this.sharedPreferencesNotificationInfo = sharedPreferencesNotificationInfo;
        this.device = device;
        this.context = context;
    }

    public void logout(final Callback callback) {
        // A RestAdapter with a Gson converter is built from the injected builder on each logout,
        // rather than taking a ready-made one.
        final RestAdapter restAdapter = restAdapterBuilder
                .withFactory(GsonConverterFactory.create()).build();
        LoginService loginService = restAdapter.create(LoginService.class);
        Call<ResponseBody> logoutCall = loginService.logout(device);
        logoutCall.enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // Any reply, 2xx or not (say, a session that had already expired), clears state
                // and completes: the user is sent to the login screen either way.
                // Observers are told of the null user before local data is wiped.
                UserPropertyObservable.getInstance().notifyObservers(context, null);
                clearUserLocalInfo();
                // Shortcut clearing is limited to API level 25 (N_MR1) and up, where the
                // platform's launcher shortcut API exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    shortcutsFactory.clearShortcuts();
                }
                callback.onComplete();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                MyLog.error("Error when trying to logout: " + t.getMessage());
                // On network failure the session is ended locally in the same way as on a reply.
                UserPropertyObservable.getInstance().notifyObservers(context, null);
                clearUserLocalInfo();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    shortcutsFactory.clearShortcuts();
                }
                callback.onComplete();
            }
        });
    }

    /**
     * Wipe order: stop real-time messaging, drop the stored user and notification data, turn off
     * the persisted "feed" flag, drop the session cookie id, then invalidate push registration.
     * The feed flag is written only to the persisted store, so isFeatureAvailable keeps its
     * session value for the rest of this process.
     */
    private void clearUserLocalInfo() {
        realTimeMessageService.disconnect();
        sharedPreferencesAuthentication.clearUserPersonalInformation();
        sharedPreferencesNotificationInfo.clear();
        new BucketFeaturesRepository().add("feed", false);
        Talk7Application.getApplication().clearJSESSIONID();
        FCMRegistration.invalidateFCMRegistration();
    }

    /**
     * Called once per logout, after a reply or a failure, once local state is cleared.
     */
    public interface Callback {
        void onComplete();
    }
}
