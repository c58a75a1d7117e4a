/*
 * Sends a product's picture update JSON and its gallery photos through ProductUploadSender, then
 * routes the outcome to the upload view. setUploadPicturesView must run before
 * uploadProductPictures or onCreate, since both read the view directly. The callbacks check for a
 * null view instead, so clearing the view stops late results from being delivered. Whether the
 * outcome counts as an edit or a registration is decided by the gallery photos taken at send time.
 */
package com.braretia.presentation.presenter;

import com.evnotra.commons.util.ImageUtils;
import com.evnotra.commons.util.MyLog;
import com.braretia.model.product.ProductRegistrationResponse;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.productregistration.GalleryPhotos;
import com.braretia.presentation.productregistration.UploadPicturesView;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductUploadPicturesPresenter {

    private UploadPicturesView uploadPicturesView;
    private final ProductUploadSender productUploadSender;

    @Inject
    public ProductUploadPicturesPresenter(final ProductUploadSender productUploadSender) {
        this.productUploadSender = productUploadSender;
    }

    public void setUploadPicturesView(UploadPicturesView productUploadPicturesView) {
        this.uploadPicturesView = productUploadPicturesView;
    }

    public void uploadProductPictures(String productPicturesUpdateJSON) {
        final GalleryPhotos galleryPhotos = uploadPicturesView.getGalleryPhotos();

        productUploadSender.send(productPicturesUpdateJSON, galleryPhotos,
                new ProductUploadSender.ProductUploadSenderCallback() {

            @Override
            public void onSuccess(ProductRegistrationResponse productRegistrationResponse) {
                // A null response is dropped without notice; isOnEdit chooses the edit callback
                // over the registration one.
                if (productRegistrationResponse != null && uploadPicturesView != null) {
                    if (galleryPhotos.isOnEdit()) {
                        uploadPicturesView.onEditSuccess();
                    } else {
                        uploadPicturesView.onRegistrationSuccess(productRegistrationResponse);
                    }
                }
            }

            @Override
            public void onError() {
                if (uploadPicturesView != null) {
                    uploadPicturesView.onRegistrationFailed();
                }
            }

            @Override
            public void cacheProductPicture(File file, String mainPictureId) {
                // Caching runs on the io scheduler, off the caller's thread; failures are only
                // logged and never reach the view.
                Observable.just(file).subscribeOn(Schedulers.io()).subscribe(new Action1<File>() {

                    @Override
                    public void call(File file) {
                        ImageUtils.cacheImageFile(mainPictureId, file,
                                Talk7Application.getApplication());
                    }

                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        MyLog.error(throwable);
                    }

                });
            }

        });
    }

    public void onCreate() {
        // Switches the view into edit mode when the gallery photos are in edit state; otherwise
        // nothing happens.
        if (uploadPicturesView.getGalleryPhotos().isOnEdit()) {
            uploadPicturesView.onEditMode();
        }
    }

    public interface OnProductRegistration {
        void onRegistrationSuccess(ProductRegistrationResponse productRegistrationResponse);

        void onRegistrationFailed();

        void onEditSuccess();
    }
}
