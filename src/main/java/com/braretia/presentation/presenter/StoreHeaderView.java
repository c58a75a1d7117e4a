/*
 * The view that receives the profile StoreHeaderPresenter loads.
 */
package com.braretia.presentation.presenter;

import com.braretia.model.user.Profile;

public interface StoreHeaderView {
    void setProfile(Profile profile);
}
