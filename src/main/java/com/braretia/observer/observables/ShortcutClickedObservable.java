/*
 * Singleton that tells observers which shortcut was clicked, storing the shortcut id and context
 * before notifying so observers read the current values through the getters.
 */
package com.braretia.observer.observables;

import android.content.Context;

public class ShortcutClickedObservable extends BaseObservable {

    private static ShortcutClickedObservable INSTANCE;

    private String shortcutId;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static ShortcutClickedObservable getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new ShortcutClickedObservable();
        }

        return INSTANCE;
    }

    public void notifyObservers(final Context context, final String shortcutId) {
        this.context = context;
        this.shortcutId = shortcutId;

        super.notifyObservers();
    }

    public String getShortcutId() {
        return shortcutId;
    }

}
