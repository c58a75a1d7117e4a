/*
 * Stand-in for SoLoader (com.facebook.soloader:soloader), the loader of React Native's and Fresco's
 * Android native libraries. Those libraries are built for Android devices and can't load on this
 * host (Robolectric on the JVM), and the real loader stops the app's start here: it needs the
 * application's native library directory, which this host doesn't give. Libraries are asked of the
 * JVM, which answers UnsatisfiedLinkError as a device without them would.
 */
package com.facebook.soloader;

import android.content.Context;

import java.io.File;

public class SoLoader {

    public static void init(Context context, int flags) {
    }

    public static void init(Context context, boolean nativeExopackage) {
    }

    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }

    public static File unpackLibraryAndDependencies(String shortName) {
        throw new UnsatisfiedLinkError("no native library " + shortName + " on this host");
    }
}
