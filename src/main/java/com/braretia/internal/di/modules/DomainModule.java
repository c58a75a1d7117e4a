/*
 * Dagger module that binds Talk7Config to a ProdTalk7Config built from the injected RemoteConfig.
 * It is marked @Singleton so a component of that scope can reuse one config.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.ProdTalk7Config;
import com.braretia.infra.Talk7Config;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@Singleton
public class DomainModule {

    @Singleton @Provides
    public Talk7Config providesTalk7Config(RemoteConfig remoteConfig) {
        return new ProdTalk7Config(remoteConfig);
    }
}
