package com.evnotra.message.infra;

/**
 * Build values the application gives the message module through BuildConfig.Initialize.
 */
public class BuildConfig {

    private final Origin origin;
    private final String assetsUrlPrefix;
    private final boolean forceHttp;
    private final String imageUrlPrefix;

    public BuildConfig(Initialize initialize) {
        this.origin = initialize.getOrigin();
        this.assetsUrlPrefix = initialize.getAssetsUrlPrefix();
        this.forceHttp = initialize.getForceHttp();
        this.imageUrlPrefix = initialize.getImageUrlPrefix();
    }

    public Origin getOrigin() {
        return origin;
    }

    public String getAssetsUrlPrefix() {
        return assetsUrlPrefix;
    }

    public boolean getForceHttp() {
        return forceHttp;
    }

    public String getImageUrlPrefix() {
        return imageUrlPrefix;
    }

    /**
     * Implemented by the application given to MessageApplication.init.
     */
    public interface Initialize {
        Origin getOrigin();

        String getAssetsUrlPrefix();

        boolean getForceHttp();

        String getImageUrlPrefix();
    }
}
