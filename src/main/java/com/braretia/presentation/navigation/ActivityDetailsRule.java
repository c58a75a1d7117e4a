/*
 * Matches deep-link paths under /feed/activity/ and hands the raw path to the navigator's
 * collection activity detail screen, using the same stored URI in both corresponds and resolve.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import java.net.URI;
import java.util.regex.Pattern;

class ActivityDetailsRule implements PathNavigationRule {

    private final URI url;
    /**
     * At least one character must follow the last slash, so "/feed/activity/" alone fails while
     * "/feed/activity/a/b" matches; the pattern is recompiled on each corresponds call.
     */
    private final String PATTERN = "\\/feed\\/activity\\/.+";

    ActivityDetailsRule(URI url) {
        this.url = url;
    }

    @Override
    public boolean corresponds() {
        return Pattern.compile(PATTERN).matcher(url.getPath()).matches();
    }

    @Override
    public void resolve(Navigator navigator, Activity currentActivity, Intent intent) {
        navigator.navigateToCollectionActivityDetail(currentActivity, url.getPath());
    }
}
