/*
 * Guards the fragment's camera and gallery actions behind the storage permission. Each WithCheck
 * method runs the action at once if the permission is held. If the system wants a rationale, it
 * shows the rationale dialog with a pending request; otherwise it requests the permission under
 * its own code. onRequestPermissionsResult matches that code and runs the action on a grant. On a
 * denial it shows the never-ask-again dialog when no rationale would be shown.
 */
package com.braretia.presentation.productregistration;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ChoosePicturesFragmentPermissionsDispatcher {
    /**
     * Codes 3 and 4 tell the two actions apart when the system reports the result, even though
     * both ask for the same permission.
     */
    private static final int REQUEST_CHOOSEIMAGEFROMGALLERY = 3;

    private static final int REQUEST_REQUESTCAMERA = 4;

    private static final String[] PERMISSION_CHOOSEIMAGEFROMGALLERY = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] PERMISSION_REQUESTCAMERA = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ChoosePicturesFragmentPermissionsDispatcher() {
    }

    static void chooseImageFromGalleryWithCheck(ChoosePicturesFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CHOOSEIMAGEFROMGALLERY)) {
            target.chooseImageFromGallery();
        } else {
            // shouldShowRequestPermissionRationale is true after an earlier denial that did not
            // also choose never ask again.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEIMAGEFROMGALLERY)) {
                target.showRationaleDialog(new ChooseImageFromGalleryPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_CHOOSEIMAGEFROMGALLERY, REQUEST_CHOOSEIMAGEFROMGALLERY);
            }
        }
    }

    /**
     * Same flow as the gallery check, with the camera's code and request type.
     */
    static void requestCameraWithCheck(ChoosePicturesFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTCAMERA)) {
            target.requestCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERA)) {
                target.showRationaleDialog(new RequestCameraPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
            }
        }
    }

    static void onRequestPermissionsResult(ChoosePicturesFragment target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEIMAGEFROMGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseImageFromGallery();
                } else {
                    // After a denial, a false rationale flag means the user also chose never ask
                    // again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEIMAGEFROMGALLERY)) {
                        target.showNeverAskAgainDialog();
                    }
                }
                break;
            case REQUEST_REQUESTCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERA)) {
                        target.showNeverAskAgainDialog();
                    }
                }
                break;
            // Unknown codes, such as those of other requests, are ignored.
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly, so a pending rationale does not keep a destroyed fragment alive.
     */
    private static final class ChooseImageFromGalleryPermissionRequest implements PermissionRequest {
        private final WeakReference<ChoosePicturesFragment> weakTarget;

        private ChooseImageFromGalleryPermissionRequest(ChoosePicturesFragment target) {
            this.weakTarget = new WeakReference<ChoosePicturesFragment>(target);
        }

        @Override
        public void proceed() {
            ChoosePicturesFragment target = weakTarget.get();
            // If the fragment was collected in the meantime, proceeding does nothing.
            if (target == null) return;
            target.requestPermissions(PERMISSION_CHOOSEIMAGEFROMGALLERY, REQUEST_CHOOSEIMAGEFROMGALLERY);
        }

        /**
         * Cancelling needs no work, since the permission is simply not requested.
         */
        @Override
        public void cancel() {
        }
    }

    private static final class RequestCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<ChoosePicturesFragment> weakTarget;

        private RequestCameraPermissionRequest(ChoosePicturesFragment target) {
            this.weakTarget = new WeakReference<ChoosePicturesFragment>(target);
        }

        @Override
        public void proceed() {
            ChoosePicturesFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
        }

        @Override
        public void cancel() {
        }
    }
}
