/* Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), not used
 * here because the real AAR comes with Play services and AndroidX: makes finished tasks. */
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task.Finished<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task.Finished<>(null, e);
    }
}
