/*
 * Holds static, app-wide references for the message module: a context, a header delegate and a
 * build config, all taken from the one object passed to init. init also configures Fresco's image
 * pipeline. init must run before getContext or getHeaderDelegate, which otherwise throw
 * NullPointerException. The object must be a Context that also implements HeaderDelegate and
 * BuildConfig.Initialize.
 */
package com.evnotra.message;

import android.content.Context;
import android.graphics.Bitmap;

import com.evnotra.commons.network.HeaderDelegate;
import com.evnotra.message.infra.BuildConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Esta classe contém as referências para as classes
 * de uso global da aplicação Message
 */
public class MessageApplication {

    public static BuildConfig buildConfig;

    private static Context context;

    private static HeaderDelegate headerDelegate;

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("Before use MessageApplication you must initialize MessageApplication.init(Context)");
        }
        return context;
    }

    public static HeaderDelegate getHeaderDelegate() {
        if (headerDelegate == null) {
            throw new NullPointerException("Before use MessageApplication you must initialize MessageApplication.init(Context)");
        }
        return headerDelegate;
    }

    /**
     * Metodo init deve ser chamado antes de usar MessageApplication
     */
    public static void init(Object object) {
        // The cast runs first, so a non-Context throws ClassCastException, and context is set
        // before the interface checks; a failing check leaves context assigned while the other
        // fields may stay unset.
        context = (Context) object;
        if (object instanceof HeaderDelegate) {
            headerDelegate = (HeaderDelegate) object;
        } else {
            throw new IllegalArgumentException("Before use MessageApplication you must initialize MessageApplication.init(Context)");
        }
        if (object instanceof BuildConfig.Initialize) {
            buildConfig = new BuildConfig((BuildConfig.Initialize) object);
        } else {
            throw new IllegalArgumentException("You must implement BuildConfig.Initialize");
        }

        // RGB_565 uses 2 bytes per pixel and no alpha, against 4 for ARGB_8888, so a 100x100
        // bitmap takes 20,000 bytes instead of 40,000; downsampling lets large images decode at a
        // smaller size.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .build();
        // Runs on every init call, not once per process.
        Fresco.initialize(context, imagePipelineConfig);
    }
}
