/* Stand-in for Fabric (io.fabric.sdk.android:fabric), not served here (its repository is gone and
 * it needs a crash-report server): a kit Fabric.with starts. */
package io.fabric.sdk.android;

public abstract class Kit {
}
