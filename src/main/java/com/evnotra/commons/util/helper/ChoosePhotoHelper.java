/*
 * Headless child fragment that runs a photo request for its parent fragment: a camera shot into a
 * new file, or a pick from the gallery, each behind the storage permission. A request first goes
 * through withPermission, which either proceeds at once, shows the rationale dialog or asks the
 * system. The permission result comes back through onRequestPermissionsResult, which either
 * proceeds or shows the never-ask-again dialog. proceed hands the parent a PhotoPermissionResult
 * to start the camera or gallery with. The activity result then comes back through
 * onActivityResult and goes to the parent, with the photo's uri and path restored from saved state
 * if the fragment was recreated in between.
 */
package com.evnotra.commons.util.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.evnotra.commons.CommonsApplication;
import com.evnotra.commons.model.Permission;
import com.evnotra.commons.model.PhotoPermissionResult;
import com.evnotra.commons.ui.widget.NeverAskPermissionDialogFragment;
import com.evnotra.commons.ui.widget.RationaleDialogFragment;
import com.evnotra.commons.util.AppPermissionsUtil;
import com.evnotra.commons.util.ImageBuilder;

import java.io.File;

/**
 * Headless child fragment that takes a photo with the camera or picks images from the gallery
 * for its parent fragment, asking first for the storage permission (with the rationale and
 * never-ask-again dialogs whose texts come from the listener's Permission). The parent implements
 * OnPermissionHelperListener, starts the camera/gallery when told to, and passes its
 * onActivityResult to its child fragments (the camera result, started from the activity, must be
 * passed on by the activity too).
 */
public class ChoosePhotoHelper extends Fragment implements NeverAskPermissionDialogFragment.OnNeverAskPermissionDialogListener {

    /**
     * The fixed tag lets attach find the helper already in the parent's child fragment manager,
     * including one the manager restored after recreation, instead of adding a second one.
     */
    private static final String FRAG_TAG = ChoosePhotoHelper.class.getCanonicalName();
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The two REQUEST_IMAGE codes tag the camera and gallery activity results. The two
     * REQUEST_PERMISSION codes tag the permission request, so that proceed knows which action was
     * asked for.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 7341;
    private static final int REQUEST_IMAGE_GALLERY = 7342;
    private static final int REQUEST_PERMISSION_CAMERA = 7343;
    private static final int REQUEST_PERMISSION_GALLERY = 7344;
    private static final String STATE_PHOTO_URI = "state_photo_uri";
    private static final String STATE_PHOTO_FILE_PATH = "state_photo_file_path";

    /**
     * The target of the camera shot, set by proceed before the camera starts and read back in
     * onActivityResult. It is kept in the saved state because the screen can be recreated while
     * the camera app is open.
     */
    private Uri photoUri;
    private String photoFilePath;

    public interface OnPermissionHelperListener {
        /**
         * Texts of the permission dialogs.
         */
        Permission getPermission();

        /**
         * Start the gallery for result with photoPermissionResult.getRequestCode().
         */
        void navigateToGallery(PhotoPermissionResult photoPermissionResult);

        /**
         * Start the camera for result, writing to getPhotoUri(), with getRequestCode().
         */
        void navigateToCamera(PhotoPermissionResult photoPermissionResult);

        void onImageCaptureResultReceived(PhotoPermissionResult photoPermissionResult);

        void onImageGalleryResultReceived(PhotoPermissionResult photoPermissionResult);
    }

    public ChoosePhotoHelper() {
    }

    /**
     * The helper of the parent fragment, added to its child fragments on the first call.
     */
    public static <ParentFragment extends Fragment & OnPermissionHelperListener> ChoosePhotoHelper attach(ParentFragment parent) {
        // The lookup is by FRAG_TAG, so calling attach again on the same parent returns the
        // existing helper. commit schedules the add rather than running it at once.
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        ChoosePhotoHelper helper = (ChoosePhotoHelper) fragmentManager.findFragmentByTag(FRAG_TAG);
        if (helper == null) {
            helper = new ChoosePhotoHelper();
            fragmentManager.beginTransaction().add(helper, FRAG_TAG).commit();
        }
        return helper;
    }

    /**
     * Restores the camera target saved by onSaveInstanceState, so that a camera result arriving
     * after recreation still has its uri and path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
            photoFilePath = savedInstanceState.getString(STATE_PHOTO_FILE_PATH);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, photoUri);
        outState.putString(STATE_PHOTO_FILE_PATH, photoFilePath);
    }

    public void requestCameraWithCheck() {
        withPermission(REQUEST_PERMISSION_CAMERA);
    }

    public void chooseImageFromGalleryWithCheck() {
        withPermission(REQUEST_PERMISSION_GALLERY);
    }

    /**
     * Goes one of three ways. If already granted, it proceeds with no dialog. If the system says a
     * rationale should be shown, it shows the rationale dialog, and the permission is asked only
     * if the user allows. Otherwise it asks the system directly. In every case, requestCode is the
     * one later seen by onRequestPermissionsResult.
     */
    private void withPermission(final int requestCode) {
        if (hasPermissions()) {
            proceed(requestCode);
        } else if (shouldShowRationale()) {
            Permission permission = getListener().getPermission();
            new RationaleDialogFragment.Builder()
                    .setTitle(permission.getTitle())
                    .setMessage(permission.getRationaleMessage())
                    .setDialogListener(new RationaleDialogFragment.OnRationaleDialogListener() {
                        @Override
                        public void onAllowClick() {
                            // Requested on this fragment, so the result comes back to this
                            // fragment's onRequestPermissionsResult with the same camera or
                            // gallery code.
                            requestPermissions(PERMISSIONS, requestCode);
                        }

                        @Override
                        public void onDenyClick() {
                            // Nothing is started.
                        }
                    })
                    .build()
                    .show(getChildFragmentManager(), RationaleDialogFragment.class.getCanonicalName());
        } else {
            requestPermissions(PERMISSIONS, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, such as those of sibling fragments, are left alone.
        if (requestCode != REQUEST_PERMISSION_CAMERA && requestCode != REQUEST_PERMISSION_GALLERY) {
            return;
        }
        // A refusal while a rationale can still be shown does nothing: the user can simply try
        // again and get the rationale dialog.
        if (isGranted(grantResults)) {
            proceed(requestCode);
        } else if (!shouldShowRationale()) {
            // Refused with "never ask again": only the app settings can grant it now.
            Permission permission = getListener().getPermission();
            new NeverAskPermissionDialogFragment.Builder()
                    .setTitle(permission.getTitle())
                    .setMessage(permission.getNeverAskAgainMessage())
                    .setDialogListener(this)
                    .build()
                    .show(getChildFragmentManager(), NeverAskPermissionDialogFragment.class.getCanonicalName());
        }
    }

    @Override
    public void onGoToSettingsClick() {
        // The never-ask-again dialog's button opens the app's system settings, the only place the
        // permission can then be granted.
        AppPermissionsUtil.navigateToAppSettings(getContext());
    }

    /**
     * For the camera, it makes the target file and remembers its path and uri before telling the
     * listener. If no file can be made, it returns and nothing is started. For the gallery, it
     * passes only the request code.
     */
    private void proceed(int permissionRequestCode) {
        if (permissionRequestCode == REQUEST_PERMISSION_CAMERA) {
            File photoFile = ImageBuilder.createExternalFile();
            if (photoFile == null) {
                return;
            }
            photoFilePath = photoFile.getAbsolutePath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(getContext(),
                        CommonsApplication.commonsConfiguration.getApplicationIdentify(), photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            getListener().navigateToCamera(new PhotoPermissionResult(REQUEST_IMAGE_CAPTURE, photoUri, photoFilePath, null));
        } else {
            getListener().navigateToGallery(new PhotoPermissionResult(REQUEST_IMAGE_GALLERY, null, null, null));
        }
    }

    /**
     * Cancelled or failed results are dropped. The camera result is reported even when data is
     * null, since the photo is in the file whose uri and path the fields hold. A gallery result
     * needs data, because the picked image comes only from it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            getListener().onImageCaptureResultReceived(new PhotoPermissionResult(requestCode, photoUri, photoFilePath, data));
        } else if (requestCode == REQUEST_IMAGE_GALLERY && data != null) {
            getListener().onImageGalleryResultReceived(new PhotoPermissionResult(requestCode, null, null, data));
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            // Any one permission not granted makes the whole check fail. With the single storage
            // permission, this is just that permission.
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean shouldShowRationale() {
        for (String permission : PERMISSIONS) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isGranted(int[] grantResults) {
        // An empty array comes back when the permission request was interrupted, and it counts as
        // refused.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private OnPermissionHelperListener getListener() {
        // The cast holds because attach only accepts a parent that implements the listener; the
        // helper has no other link to it.
        return (OnPermissionHelperListener) getParentFragment();
    }
}
