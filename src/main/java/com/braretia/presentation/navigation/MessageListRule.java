/*
 * Opens the message list for any path containing "/t7/conversations".
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;

class MessageListRule implements PathNavigationRule {

    private final URI url;

    MessageListRule(URI url) {
        this.url = url;
    }

    @Override
    public boolean corresponds() {
        // Substring match, so "/t7/conversations/123" also qualifies; resolve ignores the rest of
        // the path and the intent.
        return this.url.getPath().contains("/t7/conversations");
    }

    @Override
    public void resolve(Navigator navigator, Activity currentActivity, Intent intent) {
        navigator.navigateToMessageList(currentActivity);
    }
}
