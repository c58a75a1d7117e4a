/*
 * Lets a fragment ask its host for either a back-style or a menu-style toolbar.
 */
package com.braretia.presentation.productregistration;

public interface OnSetupToolbarListener {

    void onSetupToolbarBack();

    void onSetupToolbarMenu();

}
