/*
 * Callback for network failures, with one method per error category; each receives the Talk7Error
 * describing the failure.
 */
package com.braretia.infra.network.error;

public interface OnNetworkErrorListener {
    void onInternetConnectionError(Talk7Error talk7Error);

    void onServerError(Talk7Error talk7Error);

    void onInternalError(Talk7Error talk7Error);

    void onUnauthorized(Talk7Error talk7Error);
}
