/*
 * Keeps one expiration date per modal; Onboarding treats a null result from get as never shown.
 */
package com.braretia.data.client.onboarding;

import java.util.Date;

public interface OnboardingStore {
    void set(OnboardingModal modal);
    Date get(OnboardingModal modal);
}
