/*
 * Lets the user preview images from a camera capture or a list of file paths, give each one a
 * subtitle, and send them back to the caller as the activity result. onCreate builds the views and
 * toolbar, then loads the camera image before the gallery images. Each image is compressed,
 * wrapped in an Image with a random UUID, appended to mImageList and shown as a thumbnail, and the
 * first one also fills the large principal view. Tapping a thumbnail makes it principal and moves
 * mClickPosition to it. The text watcher writes each subtitle edit into the image at that index,
 * and send or cancel then finishes with RESULT_OK plus the list, or RESULT_CANCELED.
 */
package com.evnotra.message.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evnotra.commons.ui.widget.gallery.GalleryUtils;
import com.evnotra.commons.util.AndroidUtils;
import com.evnotra.commons.util.ImageBuilder;
import com.evnotra.commons.util.ImageUtils;
import com.evnotra.message.R;
import com.evnotra.message.database.Gallery;
import com.evnotra.message.model.Image;
import com.evnotra.message.ui.widgets.GalleryDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GalleryActivity extends AppCompatActivity {

    /**
     * Key for a single file path from the camera; when present, that image is added at position 0.
     */
    public static final String EXTRA_FROM_CAMERA = "extra_camera";
    /**
     * Key under which sendImage returns the whole image list, including the subtitles typed for
     * each image.
     */
    public static final String EXTRA_SELECTED_IMAGES = "extra_selected_images";
    /**
     * Key for the toolbar title; getCallingIntent sets only this extra.
     */
    public static final String EXTRA_TITLE = "extra_title";
    private SimpleDraweeView mPrincipal;
    private LinearLayout mImages;
    private EditText mSubtitle;
    private Toolbar mToolbar;
    /**
     * Images in display order; the index of each entry must equal its Image position, because
     * subtitle edits are routed by index.
     */
    private ArrayList<Image> mImageList;
    /**
     * Index in mImageList of the image whose subtitle the EditText is editing; it starts at 0, the
     * image first shown as principal.
     */
    private int mClickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageList = new ArrayList<Image>();
        mClickPosition = 0;
        setContentView(R.layout.activity_gallery);
        loadUI();
        setUpToolbar();
        // Attached after loadUI so mSubtitle exists; from here on every text change is written
        // into mImageList at mClickPosition.
        mSubtitle.addTextChangedListener(new OurTextWatcher());
        AndroidUtils.changeStatusBarColor(this, Color.BLACK);
        setUpImageFromCamera();
        setImageOnGallery();
    }

    private void loadUI() {
        mPrincipal = (SimpleDraweeView) findViewById(R.id.principal);
        mImages = (LinearLayout) findViewById(R.id.images);
        mSubtitle = (EditText) findViewById(R.id.subtitle);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendImage();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelImage();
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setUpImageFromCamera() {
        if (getIntent().hasExtra(EXTRA_FROM_CAMERA)) {
            String imagePathCamera = getIntent().getStringExtra(EXTRA_FROM_CAMERA);
            int imagePosition =  0;
            // The compressed file's path is stored as the image URI, with an empty subtitle and a
            // fresh random id.
            Image image = new Image(ImageUtils.compressImage(GalleryActivity.this, imagePathCamera) , "" , imagePosition, UUID.randomUUID().toString());
            setUpImagesHolders(imagePosition, image);
        }
    }

    /**
     * Positions count the images actually added, and each Image keeps that index.
     * changePrincipalImage and the watcher use it as an index into mImageList, so the two must
     * match.
     */
    private void setImageOnGallery(){
        // Input paths are read under the literal key "selectedImages", while results go out under
        // EXTRA_SELECTED_IMAGES.
        if(getIntent().hasExtra("selectedImages")) {
            ArrayList<String> imagesSelecteds = getIntent().getStringArrayListExtra("selectedImages");
            Gallery galeria = new Gallery(GalleryActivity.this, imagesSelecteds);
            List<ImageBuilder> ImageBuilders = galeria.getImages();
            int added = 0;
            for(int position = 0; position < ImageBuilders.size(); position ++){
                File file = ImageBuilders.get(position).getInternalFile();
                // Builders without an internal file are skipped and do not advance added; for
                // example, three builders with a null middle file give positions 0 and 1.
                if(file != null){
                    Image image = new Image(ImageUtils.compressImage(GalleryActivity.this, file.getAbsolutePath()), "" , added, UUID.randomUUID().toString());
                    setUpImagesHolders(added, image);
                    added++;
                }
            }
        }
    }

    /**
     * Only position 0 fills the principal view, while every image gets a thumbnail; add(position,
     * image) inserts at that index rather than appending.
     */
    private void setUpImagesHolders(int position, final Image image) {
        if(isFirstImage(position)){
            setPrimaryImage(image);
        }
        setSecondaryImage(image);
        mImageList.add(position, image);
    }

    private void setPrimaryImage(final Image image) {
        mPrincipal.setImageURI(Uri.parse("file://" + image.getUri()));
    }

    private void setSecondaryImage(final Image image) {
        GalleryDraweeView galleryDraweeView = new GalleryDraweeView(this);
        galleryDraweeView.setController(GalleryUtils.getDefaultDraweeController(image.getUri(), false));
        galleryDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this Image, so the image's stored position, not the
                // thumbnail's index in the strip, selects it.
                changePrincipalImage(image);
            }
        });
        mImages.addView(galleryDraweeView);
    }

    private void changePrincipalImage(Image image) {
        setPrimaryImage(image);
        // mClickPosition is updated before setText, because setText fires the watcher; the text
        // loaded here is therefore written back to the same image rather than overwriting the
        // previously selected one.
        mClickPosition = image.getPosition();
        mSubtitle.setText(image.getSubtitle());
        // Places the cursor at the end of the loaded subtitle.
        mSubtitle.setSelection(image.getSubtitle().length());
    }


    public void sendImage() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_SELECTED_IMAGES, mImageList);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    public void cancelImage() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Only the title is set; the camera or selected-images extras must be added to this Intent by
     * the caller.
     */
    public static Intent getCallingIntent(Context context, String title) {
        Intent starter = new Intent(context, GalleryActivity.class);
        starter.putExtra(EXTRA_TITLE, title);
        return starter;
    }

    private class OurTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit, so each image's subtitle always holds the field's latest text
            // while it is selected.
            mImageList.get(mClickPosition).setSubtitle(editable.toString());
        }
    }

    private boolean isFirstImage(int position){
        return position == 0;
    }
}
