/*
 * Joins five listener interfaces from dialog, gallery-adapter and presenter classes into one view
 * contract, so a single implementation receives all their callbacks, and adds onEditMode and a
 * getter for the current GalleryPhotos.
 */
package com.braretia.presentation.productregistration;

import com.evnotra.commons.ui.widget.ListDialogFragment;
import com.evnotra.commons.ui.widget.NeverAskPermissionDialogFragment;
import com.evnotra.message.ui.fragment.AttachDialogFragment;
import com.braretia.presentation.adapter.ProductGalleryAdapter;
import com.braretia.presentation.presenter.ProductUploadPicturesPresenter;

public interface UploadPicturesView extends AttachDialogFragment.OnAttachClickListener, ListDialogFragment.OnClickListItemListener, ProductGalleryAdapter.OnProductGalleryClickListener, ProductUploadPicturesPresenter.OnProductRegistration, NeverAskPermissionDialogFragment.OnNeverAskPermissionDialogListener {
    void onEditMode();

    GalleryPhotos getGalleryPhotos();
}
