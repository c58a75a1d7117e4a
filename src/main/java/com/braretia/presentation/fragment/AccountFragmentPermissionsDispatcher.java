/*
 * Decides, for each of the two image sources, whether AccountFragment can act now, must first show
 * a rationale, or must ask the system for permission. It also routes the system's answer back to
 * the fragment. The WithCheck methods call the fragment's action directly when the permission is
 * already held. Otherwise the flow resumes later, either through a PermissionRequest passed to the
 * rationale dialog or through onRequestPermissionsResult, which the fragment forwards with the
 * request code used here. Both sources check the same single permission but use separate request
 * codes, so each result returns to the right action.
 */
package com.braretia.presentation.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AccountFragmentPermissionsDispatcher {
  /**
   * Request codes 0 and 1 tell the gallery and camera results apart in onRequestPermissionsResult.
   */
  private static final int REQUEST_CHOOSEIMAGEFROMGALLERY = 0;

  private static final String[] PERMISSION_CHOOSEIMAGEFROMGALLERY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_REQUESTCAMERA = 1;

  private static final String[] PERMISSION_REQUESTCAMERA = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private AccountFragmentPermissionsDispatcher() {
  }

  static void chooseImageFromGalleryWithCheck(AccountFragment target) {
    // There are three outcomes: run the action now, explain first through the fragment's rationale
    // dialog, or ask the system directly.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CHOOSEIMAGEFROMGALLERY)) {
      target.chooseImageFromGallery();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEIMAGEFROMGALLERY)) {
      target.showRationaleDialog(new ChooseImageFromGalleryPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_CHOOSEIMAGEFROMGALLERY, REQUEST_CHOOSEIMAGEFROMGALLERY);
    }
  }

  static void requestCameraWithCheck(AccountFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTCAMERA)) {
      target.requestCamera();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERA)) {
      target.showRationaleDialog(new RequestCameraPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
    }
  }

  /**
   * Unknown request codes are ignored. After a denial, the never-ask-again dialog shows only when
   * no rationale would be offered anymore. If a rationale would still be offered, a plain denial
   * does nothing.
   */
  static void onRequestPermissionsResult(AccountFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHOOSEIMAGEFROMGALLERY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.chooseImageFromGallery();
      } else {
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
      default:
      break;
    }
  }

  /**
   * Holds the fragment weakly, so a pending rationale dialog does not keep a destroyed fragment
   * alive. proceed does nothing once the fragment is gone.
   */
  private static final class ChooseImageFromGalleryPermissionRequest implements PermissionRequest {
    private final WeakReference<AccountFragment> weakTarget;

    private ChooseImageFromGalleryPermissionRequest(AccountFragment target) {
      this.weakTarget = new WeakReference<AccountFragment>(target);
    }

    @Override
    public void proceed() {
      AccountFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_CHOOSEIMAGEFROMGALLERY, REQUEST_CHOOSEIMAGEFROMGALLERY);
    }

    /**
     * Declining the rationale just ends the flow. No request is made and no message is shown.
     */
    @Override
    public void cancel() {
    }
  }

  private static final class RequestCameraPermissionRequest implements PermissionRequest {
    private final WeakReference<AccountFragment> weakTarget;

    private RequestCameraPermissionRequest(AccountFragment target) {
      this.weakTarget = new WeakReference<AccountFragment>(target);
    }

    @Override
    public void proceed() {
      AccountFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA);
    }

    @Override
    public void cancel() {
    }
  }
}
