/*
 * Refreshes remote config and, on success, installs on the application a RequestConfig built from
 * the hash API value and the domain's HTTPS URL. The application component fills the injected
 * fields inside the constructor, so they are set before fetch can run. The callback argument is
 * optional and may be null.
 */
package com.braretia.infra.remoteconfig;

import com.evnotra.commons.infra.RequestConfig;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.Talk7Logger;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class Talk7RemoteRequestValues {
    @Inject
    RemoteConfig remoteConfig;

    @Inject
    Talk7Domain talk7Domain;

    public Talk7RemoteRequestValues() {
        Talk7Application.getApplication().getComponent()
                .inject(this);
    }

    public void fetch() {
        this.fetch(null);
    }

    /**
     * On failure the exception comes from RemoteConfig.fetch, which passes null. It is still
     * logged and forwarded to the callback unchanged.
     */
    public void fetch(RemoteHashValueCallback remoteHashValueCallback) {
        this.remoteConfig.fetch(new RemoteConfig.RemoteConfigFetchCallback() {
            @Override
            public void onSuccess() {
                Talk7Application.getApplication().setRequestConfig(
                        new RequestConfig(remoteConfig.getHashApi(), talk7Domain.getUrlWithHttpsProtocol())
                );
                if (remoteHashValueCallback != null)
                    remoteHashValueCallback.success();
            }

            @Override
            public void onFailure(Exception exception) {
                Talk7Logger.error(exception);
                if (remoteHashValueCallback != null)
                    remoteHashValueCallback.error(exception);
            }
        });
    }

    public interface RemoteHashValueCallback {
        void success();

        void error(Throwable e);
    }
}
