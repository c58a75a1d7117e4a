/*
 * Receives the single modal that Onboarding selected as eligible for display.
 */
package com.braretia.data.client.onboarding;

public interface OnboardingCallback {
    void onSuccess(OnboardingModal modal);
}
