package com.evnotra.message.delegate;

import com.evnotra.message.model.Shortcut;

/**
 * Implemented by the conversation's activity to open what a shortcut points to.
 */
public interface OnShortcutsItemClickListener {
    void navigateToSuggestProduct();

    void navigateToShortcut(Shortcut shortcut);
}
