/* Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), not used
 * here because the real AAR comes with Play services and AndroidX. */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
