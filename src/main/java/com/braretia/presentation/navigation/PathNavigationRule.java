/*
 * Contract for one navigation rule: corresponds() tests its URI, and resolve() opens the matching
 * screen.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

public interface PathNavigationRule {
    boolean corresponds();

    void resolve(Navigator navigator, Activity activity, Intent intent);
}
