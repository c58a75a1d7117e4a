/* Stand-in for Google Play services base (com.google.android.gms:play-services-base), not used
 * here because the real AAR needs the Play services app and AndroidX. */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
