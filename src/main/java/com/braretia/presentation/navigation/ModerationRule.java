/*
 * Opens the moderation screen for message review paths, passing the full URL string rather than
 * just the message id.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;
import java.util.regex.Pattern;

class ModerationRule implements PathNavigationRule {

    private final URI url;
    /**
     * The id must be at least five hex characters and the path must end exactly in
     * "/moderation/review": "/message/abc12/moderation/review" matches,
     * "/message/abc1/moderation/review" does not.
     */
    private final String PATTERN = "\\/message\\/([a-fA-F0-9]{5,})\\/moderation/review$";

    ModerationRule(URI url) {
        this.url = url;
    }

    @Override
    public boolean corresponds() {
        return Pattern.compile(PATTERN).matcher(url.getPath()).matches();
    }

    @Override
    public void resolve(Navigator navigator, Activity currentActivity, Intent intent) {
        navigator.navigateToModerationActivity(currentActivity, url.toString());
    }
}
