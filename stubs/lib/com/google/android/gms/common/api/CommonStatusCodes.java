/* Stand-in for Google Play services base (com.google.android.gms:play-services-base), not used
 * here because the real AAR needs the Play services app and AndroidX: the status codes the
 * app and the stand-ins use, with Play services' values. */
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int CANCELED = 16;
}
