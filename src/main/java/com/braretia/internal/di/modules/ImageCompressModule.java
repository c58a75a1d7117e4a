/*
 * Dagger module that chooses the ImageCompress implementation from a remote configuration flag. It
 * is unscoped, so the flag is read again on each request and the chosen implementation can change
 * between requests.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.ImageCompressor;
import com.braretia.infra.compress.GlideImageCompress;
import com.braretia.infra.compress.ImageCompress;
import com.braretia.infra.compress.ZeloryImageCompress;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.Talk7Application;

import dagger.Module;
import dagger.Provides;

@Module
public class ImageCompressModule {

    @Provides
    public ImageCompress providesImageCompress(RemoteConfig remoteConfig, ImageCompressor imageCompressor) {
        // When the flag is true, the injected compressor is wrapped; otherwise the injected
        // compressor is ignored and the fallback is built from the application object obtained
        // statically.
        if (remoteConfig.isGlideEnable()) {
            return new GlideImageCompress(imageCompressor);
        } else {
            return new ZeloryImageCompress(Talk7Application.getApplication());
        }
    }
}
