/*
 * Chooses which onboarding modal, if any, to show for a codename. It fetches the candidate list
 * through OnboardingClient, checks each candidate against the expiration saved in OnboardingStore,
 * and reports the first eligible one. Reporting a modal also records its new expiration, which
 * hides it on later calls until that date passes.
 */
package com.braretia.data.client.onboarding;

import java.util.Date;

import javax.inject.Inject;

public class Onboarding {

    private final OnboardingClient client;
    private final OnboardingStore store;

    @Inject
    public Onboarding(OnboardingClient client, OnboardingStore store) {
        this.client = client;
        this.store = store;
    }

    public void getModal(String codename, OnboardingCallback callback) {
        client.getModal(codename, modals -> {
            for (OnboardingModal modal : modals) {
                if (validate(modal)) {
                    // Saved before the callback runs. The break stops at one modal per response,
                    // and an empty list reports nothing.
                    store.set(modal);
                    callback.onSuccess(modal);
                    break;
                }
            }
        });
    }

    private boolean validate(OnboardingModal modal) {
        Date currentDate = new Date();
        Date expirationDate = store.get(modal);

        // A modal is eligible when its duration is 0, when nothing is stored for it, or when the
        // stored date has passed and the duration is positive. For example, with duration 3, a
        // date stored for yesterday passes and one stored for tomorrow does not.
        return modal.getDuration() == 0
                || expirationDate == null
                || (expirationDate.before(currentDate) && modal.getDuration() > 0);
    }
}
