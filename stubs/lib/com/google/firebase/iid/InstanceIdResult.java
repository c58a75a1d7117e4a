/* Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), not used here because the
 * real AAR needs Google's servers, Play services and AndroidX: the token getInstanceId gives. */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
