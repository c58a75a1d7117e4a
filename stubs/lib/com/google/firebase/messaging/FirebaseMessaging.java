/* Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not used here
 * because the real AAR needs Google's servers, Play services and AndroidX: topic subscriptions are
 * only logged (tag FirebaseMessaging), as no push server is reachable. */
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i("FirebaseMessaging", "Subscribed to topic " + topic);
        return Tasks.forResult(null);
    }
}
