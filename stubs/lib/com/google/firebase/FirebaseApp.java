/* Stand-in for Firebase Common's FirebaseApp (com.google.firebase:firebase-common), not used here
 * because the real AAR needs Google's servers, Play services and AndroidX: gives the stand-ins'
 * no-argument getInstance() methods the running application, as the real one gets it at start-up. */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The app of the running process (looked up each time, so a new process gets its own). */
    public static FirebaseApp getInstance() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("No application is running");
            }
            return new FirebaseApp((Context) application);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
