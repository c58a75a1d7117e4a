package com.evnotra.commons.interfaces;

/**
 * Implemented by the activity hosting CommonsNetworkFailedFragment: called by its "try again".
 */
public interface OnNetworkFailedListener {

    void onRetryConnection();
}
