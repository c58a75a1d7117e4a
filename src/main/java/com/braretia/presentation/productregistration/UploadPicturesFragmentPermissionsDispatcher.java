/*
 * Calls the fragment's sendProductPicture only when write-external-storage permission is held, and
 * asks for it otherwise. sendProductPictureWithCheck shows the fragment's rationale dialog when
 * the platform says one is due, or requests the permission directly with code 2. The fragment
 * forwards the answer to onRequestPermissionsResult. A denial with no rationale due is treated as
 * never-ask-again.
 */
package com.braretia.presentation.productregistration;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UploadPicturesFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_SENDPRODUCTPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SENDPRODUCTPICTURE = 2;

  private UploadPicturesFragmentPermissionsDispatcher() {
  }

  /**
   * The rationale dialog gets a request object whose proceed asks the system and whose cancel
   * reports denial.
   */
  static void sendProductPictureWithCheck(UploadPicturesFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SENDPRODUCTPICTURE)) {
      target.sendProductPicture();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SENDPRODUCTPICTURE)) {
        target.showRationaleDialog(new SendProductPicturePermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_SENDPRODUCTPICTURE, REQUEST_SENDPRODUCTPICTURE);
      }
    }
  }

  /**
   * Only request code 2 is handled; other codes are ignored.
   */
  static void onRequestPermissionsResult(UploadPicturesFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SENDPRODUCTPICTURE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.sendProductPicture();
      } else {
         // After a denial, no rationale being due means the user chose never to be asked again, so
         // the settings dialog is shown. Otherwise the plain denial path ends the activity.
         if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SENDPRODUCTPICTURE)) {
            target.showNeverAskAgainDialog();
         } else {
          target.permissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly so a pending rationale dialog does not keep it alive. Both actions
   * do nothing once it has been collected.
   */
  private static final class SendProductPicturePermissionRequest implements PermissionRequest {
    private final WeakReference<UploadPicturesFragment> weakTarget;

    private SendProductPicturePermissionRequest(UploadPicturesFragment target) {
      this.weakTarget = new WeakReference<UploadPicturesFragment>(target);
    }

    @Override
    public void proceed() {
      UploadPicturesFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SENDPRODUCTPICTURE, REQUEST_SENDPRODUCTPICTURE);
    }

    @Override
    public void cancel() {
      UploadPicturesFragment target = weakTarget.get();
      if (target == null) return;
      target.permissionDenied();
    }
  }
}
