/*
 * Persists, for each modal name, the moment until which that modal should stay hidden, using
 * OnboardingSharedPreference as a store of long values under string keys. set writes the modal's
 * expiration date, and get reads it back as a Date, or null when none is stored.
 */
package com.braretia.data.client.onboarding;

import com.braretia.utils.OnboardingSharedPreference;

import java.util.Date;

import javax.inject.Inject;

public class DefaultOnboardingStore implements OnboardingStore {

    private final OnboardingSharedPreference onboardingSharedPreference;

    private static final String key = "ONBOARDING_EXPIRATION_DATE";
    /**
     * Milliseconds per second. For example, 1_700_000_123_456 ms is stored as 1_700_000_123, so a
     * round trip drops the millisecond part.
     */
    private static final int base = 1_000;

    @Inject
    public DefaultOnboardingStore(OnboardingSharedPreference onboardingSharedPreference) {
        this.onboardingSharedPreference = onboardingSharedPreference;
    }

    // The expiration date is stored in seconds; 0 means nothing stored yet.
    @Override
    public void set(OnboardingModal modal) {
        Long expirationDate = modal.getExpirationDate().getTime() / base;
        // Each modal gets its own entry; for example, modal "advertisement" uses the key
        // ONBOARDING_EXPIRATION_DATEadvertisement. The local variable shadows the constant, hence
        // this.key.
        String key = this.key + modal.getModal();
        onboardingSharedPreference.setData(key, expirationDate);
    }

    @Override
    public Date get(OnboardingModal modal) {
        String key = this.key + modal.getModal();
        Long expirationDate = onboardingSharedPreference.getData(key);
        if (expirationDate == 0) return null;

        return new Date(expirationDate * base);
    }
}
