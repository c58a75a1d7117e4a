/*
 * Lets the user add pictures for a new product, either by taking one with the camera or by
 * choosing several from a gallery, up to the analyzer's maximum. A tap on the add-picture view
 * opens the attach dialog. Its choice goes through the permissions dispatcher, which calls
 * requestCamera or chooseImageFromGallery once storage access is granted, or else shows the
 * rationale or never-ask-again dialog. The camera path stores the target file path, which is saved
 * across recreation. onActivityResult turns either result into a list of GalleryPhoto objects for
 * the host activity.
 */
package com.braretia.presentation.productregistration;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.commons.model.Permission;
import com.evnotra.commons.ui.widget.NeverAskPermissionDialogFragment;
import com.evnotra.commons.ui.widget.RationaleDialogFragment;
import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.evnotra.commons.util.AppPermissionsUtil;
import com.evnotra.commons.util.DialogUtils;
import com.evnotra.commons.util.ImageBuilder;
import com.evnotra.message.ui.fragment.AttachDialogFragment;
import com.braretia.R;
import com.braretia.analyzer.ProductRegistrationAnalyzer;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.fragment.RationaleDialogListener;
import com.braretia.presentation.fragment.StoreHeaderFragment;
import com.braretia.presentation.navigation.Navigator;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

public class ChoosePicturesFragment extends Fragment implements AttachDialogFragment.OnAttachClickListener, NeverAskPermissionDialogFragment.OnNeverAskPermissionDialogListener {
    /**
     * The two request codes only tell camera and gallery results apart in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1984;
    private static final int REQUEST_IMAGE_GALLERY = 1948;
    private static final String STATE_PHOTO_FILE_PATH = "photoFilePath";
    /**
     * Path of the file the camera writes into. It must outlive this instance, because the fragment
     * may be recreated while the camera app is open.
     */
    private String photoFilePath;

    @Inject
    Navigator navigator;

    @Inject
    ProductRegistrationAnalyzer productRegistrationAnalyzer;
    @BindView(R.id.add_first_picture)
    TextView addPhotosForProduct;
    @Inject
    Permission.Builder permissionBuilder;
    private Permission permission;
    private OnSetupToolbarListener onSetupToolbarListener;
    @BindView(R.id.choose_pictures_for_your_product)
    TextView choosePicturesForYourProduct;

    public ChoosePicturesFragment() {
    }

    public static ChoosePicturesFragment newInstance() {
        return new ChoosePicturesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because the permission texts below are built with the
        // injected permissionBuilder.
        Talk7Application.getApplication().getComponent().inject(this);

        // One Permission holds the title and both messages, which the rationale and
        // never-ask-again dialogs share.
        permission = permissionBuilder
                .withTitle(getText(R.string.title_rationale))
                .withRationaleMessage(getText(R.string.message_rationale))
                .withNeverAskAgainMessage(getText(R.string.message_never_ask_again))
                .build();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSetupToolbarListener)
            onSetupToolbarListener = (OnSetupToolbarListener) context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_registration_fragment, container, false);

        ButterKnife.bind(this, rootView);
        // Restores the camera file path saved in onSaveInstanceState, so a photo taken before
        // recreation can still be found.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PHOTO_FILE_PATH)) {
            photoFilePath = savedInstanceState.getString(STATE_PHOTO_FILE_PATH);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onSetupToolbarListener.onSetupToolbarMenu();

        // The same limit fills the format placeholder of both texts and also caps the gallery
        // selection.
        int pictureLimit = productRegistrationAnalyzer.getMaximumProductPictureRegister();
        choosePicturesForYourProduct.setText(String.format(getString(R.string.choose_pictures_for_your_product), pictureLimit));
        addPhotosForProduct.setText(String.format(getString(R.string.add_photos_for_product), pictureLimit));

        StoreHeaderFragment.attachOn(R.id.store_header, getFragmentManager());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, in which case restoring yields null again.
        outState.putString(STATE_PHOTO_FILE_PATH, photoFilePath);
    }

    @Override
    public void onAttachClickListener(View view) {
        // Ids other than the two below only dismiss the dialog.
        switch (view.getId()) {
            case R.id.take_a_picture:
                ChoosePicturesFragmentPermissionsDispatcher.requestCameraWithCheck(this);
                break;
            case R.id.take_from_gallery:
                ChoosePicturesFragmentPermissionsDispatcher.chooseImageFromGalleryWithCheck(this);
                break;
        }

        // The dialog closes after either choice, and allowing state loss keeps the dismiss from
        // failing if state was already saved.
        DialogUtils.dismissAllowingStateLoss(getAttachDialogFragment());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps the request code back to the matching action.
        ChoosePicturesFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this once the storage permission is held or granted.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void chooseImageFromGallery() {
        navigator.navigateToGallery(getActivity(), productRegistrationAnalyzer.getMaximumProductPictureRegister(), REQUEST_IMAGE_GALLERY);
    }

    @SuppressWarnings("MissingPermission")
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void requestCamera() {
        File photoFile = ImageBuilder.createExternalFile();
        // If no file could be created, nothing is launched and photoFilePath keeps its old value.
        if (photoFile != null) {

            photoFilePath = photoFile.getAbsolutePath();
            Uri photoURI;
            // From Android N on, the camera gets a content URI from the FileProvider instead of a
            // raw file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(getContext(),
                        "com.braretia.provider",
                        photoFile);
            } else {
                photoURI = Uri.fromFile(photoFile);
            }
            navigator.navigateToCamera(getActivity(), photoURI, REQUEST_IMAGE_CAPTURE);
        }

    }

    /**
     * The PermissionRequest passed in lets the dialog's listener resume or drop the pending
     * request.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleDialog(PermissionRequest request) {
        new RationaleDialogFragment.Builder()
                .setTitle(permission.getTitle())
                .setMessage(permission.getRationaleMessage())
                .setDialogListener(RationaleDialogListener.getOnRationaleDialogListener(request))
                .build()
                .show(getChildFragmentManager(), RationaleDialogFragment.class.getCanonicalName());
    }

    /**
     * This fragment is the dialog's listener, so onGoToSettingsClick opens the app settings.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskAgainDialog() {
        new NeverAskPermissionDialogFragment.Builder()
                .setTitle(permission.getTitle())
                .setMessage(permission.getNeverAskAgainMessage())
                .setDialogListener(this)
                .build()
                .show(getChildFragmentManager(), NeverAskPermissionDialogFragment.class.getCanonicalName());
    }

    @OnClick(R.id.add_first_picture)
    public void onClickAddFirstPicture() {
        DialogFragment dialogFragment = getAttachDialogFragment();
        // An attach dialog already added under its tag is shown again instead of creating a second
        // one.
        if (dialogFragment == null) dialogFragment = AttachDialogFragment.newInstance(this);
        dialogFragment.show(getChildFragmentManager(), AttachDialogFragment.class.getCanonicalName());
    }

    /**
     * Looks the dialog up by the tag used in show and returns null when none is attached.
     */
    private DialogFragment getAttachDialogFragment() {
        return (DialogFragment) getChildFragmentManager()
                .findFragmentByTag(AttachDialogFragment.class.getCanonicalName());
    }

    @Override
    public void onGoToSettingsClick() {
        AppPermissionsUtil.navigateToAppSettings(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results add nothing.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<GalleryPhoto> photos = new ArrayList<>();

            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The camera result is not read from data here; the photo is taken from the path
                // chosen in requestCamera.
                GalleryPhoto photoFromCamera = new GalleryPhoto();
                photoFromCamera.imageUri = photoFilePath;
                photos.add(photoFromCamera);
            } else if (requestCode == REQUEST_IMAGE_GALLERY && data.hasExtra("selectedImages")) {
                photos = data.getParcelableArrayListExtra("selectedImages");
            }

            // With at least one photo, the host activity is cast to ProductRegistrationActivity
            // and moves on to the next step.
            if (!photos.isEmpty()) {
                ((ProductRegistrationActivity) getActivity()).replaceFragmentUploadPictureSecondPart(photos);
            }
        }
    }
}
