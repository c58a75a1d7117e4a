/*
 * Lets the user add, replace and remove product pictures in one or two horizontal gallery rows,
 * then sends them on. One GalleryPhotos object holds the whole picture set; each row's adapter
 * gets a slice sized by the analyzer's items-per-row, and all adapters are refreshed together
 * after any change. Tapping a cell opens an add dialog (camera or gallery) on an empty cell, or a
 * change/remove list on a filled one. Camera and gallery results return through onActivityResult.
 * The send button either uploads through the presenter, finishes an edit, or completes
 * registration, and the presenter answers through onRegistrationSuccess, onEditSuccess or
 * onRegistrationFailed.
 */
package com.braretia.presentation.productregistration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evnotra.commons.model.Permission;
import com.evnotra.commons.ui.widget.HorizontalRecyclerView;
import com.evnotra.commons.ui.widget.ListDialogFragment;
import com.evnotra.commons.ui.widget.NeverAskPermissionDialogFragment;
import com.evnotra.commons.ui.widget.ProgressDialogFragment;
import com.evnotra.commons.ui.widget.RationaleDialogFragment;
import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.evnotra.commons.util.AppPermissionsUtil;
import com.evnotra.commons.util.DialogUtils;
import com.evnotra.commons.util.ImageBuilder;
import com.evnotra.commons.util.MeasureUtils;
import com.evnotra.message.ui.fragment.AttachDialogFragment;
import com.braretia.R;
import com.braretia.analyzer.ProductRegistrationAnalyzer;
import com.braretia.model.product.OptionsChangePicture;
import com.braretia.model.product.ProductRegistrationResponse;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.adapter.ProductGalleryAdapter;
import com.braretia.presentation.fragment.RationaleDialogListener;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ProductUploadPicturesPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.PermissionRequest;

public class UploadPicturesFragment extends Fragment implements
                                                     UploadPicturesView {

    /**
     * Injected in onCreate and given this fragment as its view before any other call.
     */
    @Inject
    ProductUploadPicturesPresenter presenter;

    @Inject
    Permission.Builder permissionBuilder;

    /**
     * The gallery picker limit used while one picture is being replaced, whatever the free slot
     * count is.
     */
    public static final int MAX_IMAGE_REQUEST_REPLACING_PICTURE = 1;

    private static final String EXTRA_SELECTED_IMAGES = "extraSelectedImages";

    private static final String STATE_LOCAL_URI = "stateLocalUri";

    private static final String STATE_LOCAL_SELECTED_IMAGES = "stateLocalSelectedImages";

    private static final String STATE_PHOTO_FILE_PATH = "statePhotoFilePath";

    /**
     * The next four fields are filled by the view binder in onCreateView and become null after
     * unbinding.
     */
    CoordinatorLayout container;

    FloatingActionButton nextStep;

    TextView choosePicturesForYourProduct;

    /**
     * Index 0 is the first row and index 1 the second row; the second row is hidden when at most
     * five pictures are allowed.
     */
    List<HorizontalRecyclerView> productPictureGalleryList;

    /**
     * Request codes 1990 and 1991 let onActivityResult tell a camera result from a gallery result.
     */
    private final int REQUEST_IMAGE_CAPTURE = 1990;

    private final int REQUEST_IMAGE_GALLERY = 1991;

    /**
     * Sentinel meaning no replacement is pending; hasPictureToReplace tests for a value of zero or
     * more.
     */
    private final int EMPTY_PICTURE_POSITION = -1;

    /**
     * Absolute path of the file handed to the camera; it is saved in the state bundle so the
     * camera result can still be read after the fragment is recreated.
     */
    private String photoFilePath;

    private Uri photoLocalUri;

    @Inject
    Navigator navigator;

    /**
     * The single picture set shared by every row adapter and exposed to the presenter through
     * getGalleryPhotos.
     */
    private GalleryPhotos photos;

    /**
     * One adapter per visible row, in row order, rebuilt on every onCreateView.
     */
    private final List<ProductGalleryAdapter> adapters = new ArrayList<>();

    /**
     * Position within currentAdapter's row of the picture being replaced; set by changePicture and
     * reset once the new picture is stored.
     */
    private int picturePositionToReplace = EMPTY_PICTURE_POSITION;

    private Permission permission;

    private OnProductRegistrationListener onProductRegistrationListener;

    private OnSetupToolbarListener onSetupToolbarListener;

    private ProgressDialogFragment progressDialog;

    private ArrayList<String> optionsDialogChangePicture;

    /**
     * Adapter of the row last tapped; its row number turns a row-relative position into a slot in
     * photos.
     */
    private ProductGalleryAdapter currentAdapter;

    @Inject
    ProductRegistrationAnalyzer productRegistrationAnalyzer;

    /**
     * Builds the picture set with GalleryPhotos.editing, using the analyzer's items-per-row, for
     * changing the pictures of an existing product.
     */
    public static UploadPicturesFragment newInstanceEditMode(ArrayList<GalleryPhoto> currentImages, ProductRegistrationAnalyzer productRegistrationAnalyzer) {
        return createNewInstance(GalleryPhotos.editing(currentImages, productRegistrationAnalyzer.getLayoutItemsPerRow()));
    }

    public static UploadPicturesFragment newInstance(ArrayList<GalleryPhoto> photos, ProductRegistrationAnalyzer productRegistrationAnalyzer) {
        return createNewInstance(new GalleryPhotos(photos, productRegistrationAnalyzer.getLayoutItemsPerRow()));
    }

    /**
     * The picture set travels in the arguments Bundle, which the framework keeps when it recreates
     * the fragment.
     */
    private static UploadPicturesFragment createNewInstance(GalleryPhotos galleryPhotos) {
        UploadPicturesFragment uploadPicturesFragment = new UploadPicturesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SELECTED_IMAGES, galleryPhotos);
        uploadPicturesFragment.setArguments(bundle);
        return uploadPicturesFragment;
    }

    /**
     * The host must implement OnProductRegistrationListener or attaching fails with
     * IllegalArgumentException; the toolbar listener is optional and stays null when the host
     * lacks it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnProductRegistrationListener)) {
            throw new IllegalArgumentException(String.format("Class %s must implement " + OnProductRegistrationListener.class.getName(),
                                                             context.getClass().getSimpleName()));
        }
        onProductRegistrationListener = (OnProductRegistrationListener) context;
        if (context instanceof OnSetupToolbarListener) {
            onSetupToolbarListener = (OnSetupToolbarListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onSetupToolbarListener != null) {
            onSetupToolbarListener.onSetupToolbarBack();
        }
    }

    /**
     * Injection must run first, because the presenter, permission builder and analyzer are all
     * null until then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Talk7Application.getApplication().getComponent().inject(this);
        presenter.setUploadPicturesView(this);
        permission = permissionBuilder.withTitle(getText(R.string.title_rationale))
                                      .withRationaleMessage(getText(R.string.message_rationale_product))
                                      .withNeverAskAgainMessage(getText(R.string.message_never_ask_again_product))
                                      .build();
        optionsDialogChangePicture = OptionsChangePicture.getList(getContext());
        // Only the camera file path is restored here; the pictures and the URI are restored in
        // onCreateView.
        if (savedInstanceState != null) {
            photoFilePath = savedInstanceState.getString(STATE_PHOTO_FILE_PATH);
        }

    }

    /**
     * Picks the picture source before building any adapters. Saved state wins if it holds either
     * key. Otherwise the arguments are used, but only when photos is null or empty, so a view
     * rebuilt on the same instance keeps the pictures already chosen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.product_registration_upload_pictures_fragment, container, false);
        ButterKnife.bind(this, contentView);

        int requiredPictures = productRegistrationAnalyzer.getMaximumProductPictureRegister();
        choosePicturesForYourProduct.setText(String.format(getString(R.string.choose_pictures_for_your_product),
                                                           requiredPictures));

        if (savedInstanceState != null &&
                (savedInstanceState.containsKey(STATE_LOCAL_URI) || savedInstanceState.containsKey(STATE_LOCAL_SELECTED_IMAGES))) {
            photoLocalUri = savedInstanceState.getParcelable(STATE_LOCAL_URI);
            photos = savedInstanceState.getParcelable(STATE_LOCAL_SELECTED_IMAGES);
        } else if (photos == null || photos.isEmpty()){
            photos = getArguments().getParcelable(EXTRA_SELECTED_IMAGES);
        }
        // Called before the adapters each take their slice through getPhotosByQuantity.
        photos.rewind();
        presenter.onCreate();
        // Clearing first stops a rebuilt view from adding new adapters after the old ones, which
        // would break adapters.get(0) and the row indexes.
        adapters.clear();

        // With a maximum of 5 only row 0 is used. With a maximum of 8, both rows get adapters,
        // with row numbers 0 and 1.
        if (productRegistrationAnalyzer.getMaximumProductPictureRegister() <= 5) {
            productPictureGalleryList.get(1).setVisibility(View.GONE);
            createProductGalleryAdapter(0, productPictureGalleryList.get(0));
        } else {
            int row = 0;
            for (HorizontalRecyclerView recyclerView : productPictureGalleryList) {
                createProductGalleryAdapter(row++, recyclerView);
            }
        }

        currentAdapter = adapters.get(0);

        // Runs the storage permission check every time the view is created; denial can end the
        // activity.
        UploadPicturesFragmentPermissionsDispatcher.sendProductPictureWithCheck(this);
        return contentView;
    }

    /**
     * Each cell is as wide as the screen width divided by the items per row, using integer
     * division. For example, 1080 px and 4 per row give 270 px.
     */
    private void createProductGalleryAdapter(int row, HorizontalRecyclerView recyclerView) {
        ProductGalleryAdapter adapter = new ProductGalleryAdapter(getContext(),
                                                                  photos.getPhotosByQuantity(productRegistrationAnalyzer.getLayoutItemsPerRow()),
                                                                  this,
                                                                  MeasureUtils.getScreenMetrics(getActivity()).widthPixels /
                                                                          productRegistrationAnalyzer.getLayoutItemsPerRow(),
                                                                  row,
                                                                  productRegistrationAnalyzer.getLayoutItemsPerRow());
        adapters.add(adapter);
        recyclerView.setAdapter(adapter);
    }

    private void setNextStepUrl(String nextStepUrl) {
        onProductRegistrationListener.setNextStepUrl(nextStepUrl);
    }

    private String getNextStepUrl() {
        return onProductRegistrationListener.getNextStepUrl();
    }

    /**
     * The URI is written only when set; the picture set and the camera path are always written,
     * even when the path is null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoLocalUri != null) {
            outState.putParcelable(STATE_LOCAL_URI, photoLocalUri);
        }
        outState.putParcelable(STATE_LOCAL_SELECTED_IMAGES, photos);
        outState.putString(STATE_PHOTO_FILE_PATH, photoFilePath);
    }

    /**
     * The attach dialog is dismissed after any click, including ids other than camera and gallery.
     */
    @Override
    public void onAttachClickListener(View v) {
        int id = v.getId();
        if (id == R.id.take_a_picture) {
            requestCamera();
        } else if (id == R.id.take_from_gallery) {
            chooseImageFromGallery();
        }
        DialogUtils.dismissAllowingStateLoss(getAttachDialogFragment());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UploadPicturesFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * With zero pictures only a toast is shown. Otherwise a progress dialog opens, and whichever
     * branch runs must dismiss it. onRegistrationSuccess, onRegistrationFailed, onEditSuccess and
     * completeRegistration each do so.
     */
    public void onClickSendProductPicture() {
            if (photos.size() < 1) {
                Toast.makeText(getActivity(), R.string.must_have_one_picture_at_list, Toast.LENGTH_LONG).show();
            } else {
                progressDialog = new ProgressDialogFragment.Builder(getContext()).setMessage(R.string.sending_product_pictures).build();
                progressDialog.show(getFragmentManager(), ProgressDialogFragment.class.getCanonicalName());

                if (photos.needUpload()) {
                    presenter.uploadProductPictures(getNextStepUrl());
                } else if (photos.isOnEdit()){
                    onEditSuccess();
                } else {
                    completeRegistration(getNextStepUrl());
                }
            }
    }

    // Called once the storage permission is granted; nothing else to do here.
    void sendProductPicture() {
    }

    /**
     * The dialog listener turns the user's choice into request.proceed or request.cancel.
     */
    void showRationaleDialog(final PermissionRequest request) {
        new RationaleDialogFragment.Builder().setTitle(permission.getTitle())
                                             .setMessage(permission.getRationaleMessage())
                                             .setDialogListener(RationaleDialogListener.getOnRationaleDialogListener(request))
                                             .build()
                                             .show(getChildFragmentManager(), RationaleDialogFragment.class.getCanonicalName());
    }

    /**
     * This fragment is the listener, so the settings choice arrives in onGoToSettingsClick.
     */
    void showNeverAskAgainDialog() {
        new NeverAskPermissionDialogFragment.Builder().setTitle(permission.getTitle())
                                                      .setMessage(permission.getNeverAskAgainMessage())
                                                      .setDialogListener(this)
                                                      .build()
                                                      .show(getChildFragmentManager(), NeverAskPermissionDialogFragment.class.getCanonicalName());
    }

    /**
     * Denial ends the whole host activity, not just this screen.
     */
    void permissionDenied() {
            Toast.makeText(getActivity(), R.string.message_rationale_product, Toast.LENGTH_LONG).show();
            getActivity().finish();
    }

    /**
     * Asks for as many pictures as there are free slots. For example, a maximum of 6 with 2 chosen
     * gives 4, and a full set gives 0. While replacing, the limit is always 1.
     */
    private void chooseImageFromGallery() {
        int numImagesToCropping = productRegistrationAnalyzer.getMaximumProductPictureRegister() - photos.size();
        numImagesToCropping = hasPictureToReplace() ? MAX_IMAGE_REQUEST_REPLACING_PICTURE : numImagesToCropping;
        navigator.navigateToGallery(getActivity(), numImagesToCropping, REQUEST_IMAGE_GALLERY);
    }

    /**
     * When no file can be created, nothing happens and the camera is not opened.
     */
    private void requestCamera() {
        File photoFile = ImageBuilder.createExternalFile();
        if (photoFile != null) {
            // The path is stored before launching so onActivityResult can build the GalleryPhoto
            // from it.
            photoFilePath = photoFile.getAbsolutePath();
            Uri photoURI;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(getContext(), "com.braretia.provider", photoFile);
            } else {
                photoURI = Uri.fromFile(photoFile);
            }
            navigator.navigateToCamera(getActivity(), photoURI, REQUEST_IMAGE_CAPTURE);
        }
    }

    private DialogFragment getAttachDialogFragment() {
        return (DialogFragment) getChildFragmentManager().findFragmentByTag(AttachDialogFragment.class.getCanonicalName());
    }

    private ListDialogFragment getListDialogFragment() {
        return (ListDialogFragment) getChildFragmentManager().findFragmentByTag(ListDialogFragment.class.getCanonicalName());
    }

    /**
     * Non-OK results are ignored. A gallery result without the selectedImages extra leaves the
     * list empty, so nothing changes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<GalleryPhoto> newPhotos = new ArrayList<>();
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                GalleryPhoto photo = new GalleryPhoto();
                photo.imageUri = photoFilePath;
                newPhotos.add(photo);

            } else if(requestCode == REQUEST_IMAGE_GALLERY && intent.hasExtra("selectedImages")) {
                newPhotos = intent.getParcelableArrayListExtra("selectedImages");
            }

            if (!newPhotos.isEmpty()) {
                // A replacement uses only the first new picture, placed at the pending position in
                // the last tapped row, and then clears the pending position.
                if (hasPictureToReplace()) {
                    photos.setOnPosition(picturePositionToReplace, currentAdapter.getRow(), newPhotos.get(0));
                    resetImagePositionToReplace();
                } else {
                    photos.addAll(newPhotos);
                }
                // Every row gets a fresh slice of the shared set and is redrawn, because a change
                // to the set can move pictures between rows.
                for (ProductGalleryAdapter adapter : adapters) {
                    adapter.setSelectedImages(photos.getPhotosByQuantity(productRegistrationAnalyzer.getLayoutItemsPerRow()));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Remembering the tapped adapter here gives removePicture and the replacement path their row.
     */
    @Override
    public void onSelectProductGalleryItem(int position, ProductGalleryAdapter adapter) {
        currentAdapter = adapter;
        if (!hasPictureAttached(position, adapter.getRow())) {
            showDialogAddPicture();
        } else {
            showDialogChangePicture(position);
        }
    }

    /**
     * An existing dialog found by tag is shown again as is. A new one stores the position as its
     * tag, and onClickItem reads the position back as an Integer.
     */
    private void showDialogChangePicture(int position) {
        ListDialogFragment dialogListPhotoOptions = getListDialogFragment();
        if (dialogListPhotoOptions == null) {
            dialogListPhotoOptions = new ListDialogFragment.Builder().setList(optionsDialogChangePicture).build();
            dialogListPhotoOptions.setTag(position);
        }
        dialogListPhotoOptions.show(getChildFragmentManager(), ListDialogFragment.class.getCanonicalName());
    }

    private void showDialogAddPicture() {
        DialogFragment attachDialogFragment = getAttachDialogFragment();
        if (attachDialogFragment == null) {
            attachDialogFragment = AttachDialogFragment.newInstance(this);
        }
        attachDialogFragment.show(getChildFragmentManager(), AttachDialogFragment.class.getCanonicalName());
    }

    /**
     * Turns a row-relative position into an index in the set. For example, with 4 per row, row 1
     * and position 2 give index 6, which is attached only when at least 7 pictures exist.
     */
    private boolean hasPictureAttached(int position, int row) {
        int index = (row * productRegistrationAnalyzer.getLayoutItemsPerRow()) + position;
        return index < photos.size();
    }

    /**
     * Completes with the server's next-step URL, then passes the web code to the host.
     */
    @Override
    public void onRegistrationSuccess(ProductRegistrationResponse response) {
        completeRegistration(response.getNextStepUrl());
        onProductRegistrationListener.setWebCode(response.getWebCode());
    }

    /**
     * The URL is handed to the host before the fragment is replaced, so the next screen can read
     * it.
     */
    private void completeRegistration(String nextStepUrl) {
        setNextStepUrl(nextStepUrl);
        DialogUtils.dismissAllowingStateLoss(progressDialog);
        onProductRegistrationListener.replaceFragmentProductRegistrationWebView();
    }

    @Override
    public void onEditSuccess() {
        DialogUtils.dismissAllowingStateLoss(progressDialog);
        Toast.makeText(getContext(), R.string.edit_product_pictures_sucess, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    @Override
    public void onRegistrationFailed() {
        DialogUtils.dismissAllowingStateLoss(progressDialog);
        // The snackbar is anchored to the bound coordinator layout, so this needs the view to
        // still be bound.
        Snackbar.make(container, R.string.send_product_pictures_failed, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The first argument is the index of the chosen option, mapped to an action by
     * OptionsChangePicture.getString. Any other option only dismisses the dialog.
     */
    @Override
    public void onClickItem(int position, Object posObject) {
        switch (OptionsChangePicture.getString(position)) {
            case CHANGE_PICTURE:
                changePicture((Integer) posObject);
                break;
            case REMOVE_PICTURE:
                removePicture((Integer) posObject);
                break;
        }
        DialogUtils.dismissAllowingStateLoss(getListDialogFragment());
    }

    /**
     * The position is relative to currentAdapter's row. After removal, every row is re-sliced and
     * redrawn.
     */
    private void removePicture(int position) {
        photos.removeOnPosition(position, currentAdapter.getRow());

        for (ProductGalleryAdapter adapter : adapters) {
            adapter.setSelectedImages(photos.getPhotosByQuantity(productRegistrationAnalyzer.getLayoutItemsPerRow()));
            adapter.notifyDataSetChanged();
        }

        Toast.makeText(getContext(), R.string.picture_removed, Toast.LENGTH_SHORT).show();

    }

    /**
     * Only marks the slot as pending; the replacement happens when the camera or gallery result
     * returns.
     */
    private void changePicture(int position) {
        picturePositionToReplace = position;
        showDialogAddPicture();
    }

    private boolean hasPictureToReplace() {
        return picturePositionToReplace >= 0;
    }

    private void resetImagePositionToReplace() {
        picturePositionToReplace = EMPTY_PICTURE_POSITION;
    }

    @Override
    public void onGoToSettingsClick() {
        AppPermissionsUtil.navigateToAppSettings(getContext());
    }

    @Override
    public void onEditMode() {
        // Changes the send button's icon to the done icon.
        nextStep.setImageResource(R.drawable.ic_done);
    }

    @Override
    public GalleryPhotos getGalleryPhotos() {
        return photos;
    }
}
