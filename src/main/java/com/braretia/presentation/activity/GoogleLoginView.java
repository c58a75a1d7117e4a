/*
 * View contract that only adds handling for GoogleApiClient connection-failure callbacks.
 */
package com.braretia.presentation.activity;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleLoginView extends GoogleApiClient.OnConnectionFailedListener {
}
