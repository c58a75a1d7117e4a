/*
 * Maps a Shortcut's path onto a native screen and opens it. valueOf(Shortcut) picks the constant
 * whose name string equals the path, and navigate then asks the given Navigator to open the
 * matching screen from the given Activity. A path that matches no constant falls back to UNKNOWN,
 * whose navigate does nothing.
 */
package com.braretia.presentation.activity;

import android.app.Activity;

import com.evnotra.message.model.Shortcut;
import com.braretia.presentation.navigation.Navigator;

public enum NativeShortcut {
    PRODUCT_SUGGESTION("sugestaoProduto") {
        @Override
        public void navigate(Navigator navigator, Activity activity) {
            navigator.navigateToChooseProductsToSuggestActivityFromConversation(activity);
        }
    }, TEMPLATE_MESSAGE("templateMessage") {
        @Override
        public void navigate(Navigator navigator, Activity activity) {
            navigator.navigateToTemplateMessageListFromConversation(activity);
        }
    }, UNKNOWN("") {
        @Override
        public void navigate(Navigator navigator, Activity activity) {
            // Do nothing
        }
    };

    /**
     * The string compared against Shortcut.getPath(); it is set once per constant through the
     * constructor.
     */
    private final String name;

    NativeShortcut(String name) {
        this.name = name;
    }

    /**
     * Scans every constant in declaration order. A null path never equals a name, so it also ends
     * at UNKNOWN. This overloads the built-in valueOf(String) by its parameter type.
     */
    public static NativeShortcut valueOf(Shortcut shortcut) {
        for (NativeShortcut nativeShortcut : NativeShortcut.values()) {
            if (nativeShortcut.name.equals(shortcut.getPath())) {
                return nativeShortcut;
            }
        }
        return NativeShortcut.UNKNOWN;
    }

    public abstract void navigate(Navigator navigator, Activity activity);
}
