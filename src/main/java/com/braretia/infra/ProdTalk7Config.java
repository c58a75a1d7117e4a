/*
 * Implements Talk7Config by reading the domain from RemoteConfig on every call instead of storing
 * it.
 */
package com.braretia.infra;

import com.braretia.infra.remoteconfig.RemoteConfig;

public class ProdTalk7Config implements Talk7Config {

    private final RemoteConfig remoteConfig;

    public ProdTalk7Config(final RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public String getDomain() {
        return remoteConfig.getDomain();
    }
}
