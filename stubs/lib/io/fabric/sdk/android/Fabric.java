/* Stand-in for Fabric (io.fabric.sdk.android:fabric), not served here (its repository is gone and
 * it needs a crash-report server): starting the kits needs nothing, as the stand-in kits send
 * nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
