/* Stand-in for Google Play services base (com.google.android.gms:play-services-base), not used
 * here because the real AAR needs the Play services app and AndroidX: names an API a client is
 * built with; O is the type of the options given with it. */
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
