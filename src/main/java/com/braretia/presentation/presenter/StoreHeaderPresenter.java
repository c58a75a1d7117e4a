/*
 * Loads the profile through the profile client and passes the result straight to setProfile on the
 * view, which is fixed at construction.
 */
package com.braretia.presentation.presenter;

import com.braretia.data.client.user.ProfileClient;

public class StoreHeaderPresenter {
    private final StoreHeaderView storeHeaderView;
    private final ProfileClient profileClient;

    public StoreHeaderPresenter(StoreHeaderView storeHeaderView, ProfileClient profileClient) {
        this.storeHeaderView = storeHeaderView;
        this.profileClient = profileClient;
    }

    public void getProfile() {
        profileClient.getProfile(storeHeaderView::setProfile);
    }
}
