/*
 * Turns a gallery's photos into a list of product pictures and registers that list with a product.
 * A photo whose URI starts with "http" becomes a server picture that carries only its id. Any
 * other photo is compressed to the size and quality read from remote config and becomes a local
 * picture. When the photo stream completes with at least one picture, the list goes to the
 * registration client, and the outcome is reported through the callback.
 */
package com.braretia.presentation.presenter;

import com.evnotra.commons.util.MyLog;
import com.braretia.data.client.ProductRegistrationClient;
import com.braretia.infra.compress.CompressOptions;
import com.braretia.infra.compress.ImageCompress;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.model.product.LocalProductPicture;
import com.braretia.model.product.ProductPicture;
import com.braretia.model.product.ProductRegistrationResponse;
import com.braretia.model.product.ServerProductPicture;
import com.braretia.presentation.productregistration.GalleryPhotos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.schedulers.Schedulers;

class ProductUploadSender {
    private final ProductRegistrationClient client;
    private final RemoteConfig remoteConfig;
    /**
     * The injected constructor sets this to the IO scheduler, while the four-argument constructor
     * lets a caller supply its own scheduler for the photo stream.
     */
    private final Scheduler scheduler;
    private final ImageCompress imageCompress;

    @Inject
    ProductUploadSender(final ProductRegistrationClient client, final RemoteConfig remoteConfig, final ImageCompress imageCompress) {
        this(client, remoteConfig, Schedulers.io(), imageCompress);
    }

    ProductUploadSender(final ProductRegistrationClient client, final RemoteConfig remoteConfig,
                        final Scheduler scheduler, final ImageCompress imageCompress) {
        this.client = client;
        this.remoteConfig = remoteConfig;
        this.scheduler = scheduler;
        this.imageCompress = imageCompress;
    }

    public void send(String productId, GalleryPhotos photos, ProductUploadSenderCallback callback) {
        // The subscriber fills this list in photo order and the completion step reads it, so index
        // 0 always holds the first gallery photo.
        List<ProductPicture> productPictures = new ArrayList<>();
        // The one configured value sets both the width and the height, narrowed from long to int.
        long imageSize = remoteConfig.getProductRegistrationImageSize();
        int imageQuality = remoteConfig.getProductRegistrationQuality();

        Observable.from(photos.all())
                .subscribeOn(scheduler)
                .doOnCompleted(() -> {
                    // If the gallery is empty nothing is uploaded, and no callback method is ever
                    // invoked.
                    if (productPictures.size() > 0) {
                        uploadProductPictureAfterCompressing(productPictures, productId, callback);
                    }
                })
                .subscribe(photo -> {
                    // Remote photos are not compressed; only their id is sent.
                    if (photo.imageUri.startsWith("http")) {
                        productPictures.add(new ServerProductPicture(photo.id));
                    } else {
                        try {
                            File compressedPicture = imageCompress.compress(new File(photo.imageUri),
                                    new CompressOptions.Builder()
                                            .withWidth((int) imageSize)
                                            .withHeight((int) imageSize)
                                            .withQuality(imageQuality)
                                            .build());
                            productPictures.add(new LocalProductPicture.Builder()
                                    .withImage(compressedPicture)
                                    .build());
                        } catch (final Exception e) {
                            // Rethrowing makes the stream fail, so the error lambda calls
                            // callback.onError, doOnCompleted never runs, and nothing is uploaded.
                            throw new RuntimeException(e);
                        }
                    }
                }, e -> callback.onError());
    }

    /**
     * This runs only from doOnCompleted when the list is non-empty, which keeps the get(0) below
     * in range.
     */
    private void uploadProductPictureAfterCompressing(final List<ProductPicture> productPictures,
                                                      final String productId, final ProductUploadSenderCallback callback) {

        client.registerProduct(productPictures, productId, new Observer<ProductRegistrationResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error is logged before the caller is notified.
                MyLog.error(e);
                callback.onError();
            }

            @Override
            public void onNext(final ProductRegistrationResponse productRegistrationResponse) {
                // The first picture is treated as the main one. If it is local and the server
                // reports it still processing, the compressed file is handed to the callback under
                // the server's name before onSuccess runs.
                final ProductPicture productPicture = productPictures.get(0);
                if (productPicture instanceof LocalProductPicture && productRegistrationResponse.isMainPictureProcessing()) {
                    callback.cacheProductPicture(((LocalProductPicture) productPicture).getFile(),
                            productRegistrationResponse.getMainPictureName());
                }
                callback.onSuccess(productRegistrationResponse);
            }
        });
    }

    /**
     * onError covers both compression and registration failures. cacheProductPicture is called at
     * most once and always before onSuccess.
     */
    interface ProductUploadSenderCallback {
        void onError();

        void cacheProductPicture(File file, String pictureName);

        void onSuccess(final ProductRegistrationResponse registrationResponse);
    }
}
