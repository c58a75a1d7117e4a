/* Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), not used here because the
 * real AAR needs Google's servers, Play services and AndroidX. The token is made once (a random
 * id) and kept in the shared preferences "stubs.firebase.iid" under "token"; a new token delivered
 * to a FirebaseMessagingService (action com.google.firebase.messaging.NEW_TOKEN) replaces it. */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final String PREFERENCES = "stubs.firebase.iid";
    private static final String TOKEN = "token";

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(TOKEN, token).commit();
        }
        String result = token;
        return Tasks.forResult(() -> result);
    }
}
