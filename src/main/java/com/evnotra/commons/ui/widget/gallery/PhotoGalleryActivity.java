/*
 * Lists the device's image files in a three-column grid and lets the user pick some of them.
 * selectedImages holds the chosen paths in tap order. It is the one state shared by the adapter
 * (highlight), the title (count), the options menu (done action) and returnSelection.
 * returnSelection wraps each path in a GalleryPhoto whose position is its index in that order. The
 * selection survives recreation through the saved state, while the image list is queried anew in
 * each onCreate.
 */
package com.evnotra.commons.ui.widget.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evnotra.commons.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "maxImages" (intent extra, default 1) of the device's images, newest first. The
 * choice comes back with RESULT_OK as the ParcelableArrayList "selectedImages" of GalleryPhoto
 * (imageUri = file path, position = order of choice). With maxImages 1 a tap returns at once;
 * otherwise the done action does.
 */
public class PhotoGalleryActivity extends AppCompatActivity {

    private static final String EXTRA_MAX_IMAGES = "maxImages";
    private static final String EXTRA_SELECTED_IMAGES = "selectedImages";
    private static final String STATE_SELECTED_IMAGES = "state_selected_images";
    private static final int SPAN_COUNT = 3;

    private final List<String> images = new ArrayList<>();
    private ArrayList<String> selectedImages = new ArrayList<>();
    private int maxImages;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);

        // A missing, zero or negative extra becomes 1, so single-pick mode is the fallback.
        maxImages = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_IMAGES, 1));
        // Only the chosen paths are restored; the grid itself is rebuilt from the media store
        // below.
        if (savedInstanceState != null && savedInstanceState.getStringArrayList(STATE_SELECTED_IMAGES) != null) {
            selectedImages = savedInstanceState.getStringArrayList(STATE_SELECTED_IMAGES);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        updateTitle();

        images.addAll(loadImages());
        RecyclerView list = findViewById(R.id.photo_gallery_list);
        list.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new PhotoAdapter();
        list.setAdapter(adapter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_SELECTED_IMAGES, selectedImages);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_photo_gallery, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem done = menu.findItem(R.id.action_done);
        if (done != null) {
            // The done action appears only in multi-pick mode with at least one pick. onImageClick
            // calls supportInvalidateOptionsMenu so this runs again after each change.
            done.setVisible(maxImages > 1 && !selectedImages.isEmpty());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            returnSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * File paths of the device's images, newest first.
     */
    private List<String> loadImages() {
        List<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Sorting by DATE_ADDED descending puts the newest images first; rows whose DATA path is
        // null are skipped below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    if (path != null) {
                        paths.add(path);
                    }
                }
            } finally {
                // Closed in finally so the cursor is released even if the column lookup throws.
                cursor.close();
            }
        }
        return paths;
    }

    private void onImageClick(String path) {
        // A tap on a chosen path always deselects it, in either mode.
        if (selectedImages.contains(path)) {
            selectedImages.remove(path);
        } else if (maxImages == 1) {
            selectedImages.add(path);
            returnSelection();
            return;
        } else if (selectedImages.size() < maxImages) {
            selectedImages.add(path);
        }
        // Rebinding redraws the tapped cell's highlight along with the others.
        adapter.notifyDataSetChanged();
        updateTitle();
        supportInvalidateOptionsMenu();
    }

    private void updateTitle() {
        if (getSupportActionBar() != null) {
            // The string resource gets the number picked and the limit, for example 2 and 3.
            getSupportActionBar().setTitle(getString(R.string.photo_gallery_title, selectedImages.size(), maxImages));
        }
    }

    private void returnSelection() {
        ArrayList<GalleryPhoto> galleryPhotos = new ArrayList<>();
        for (int i = 0; i < selectedImages.size(); i++) {
            GalleryPhoto galleryPhoto = new GalleryPhoto();
            galleryPhoto.imageUri = selectedImages.get(i);
            // position is the index in tap order, so A, C, D come back as positions 0, 1, 2.
            galleryPhoto.position = i;
            galleryPhotos.add(galleryPhoto);
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, galleryPhotos);
        // RESULT_OK is set only here; leaving through the toolbar or back gives the caller the
        // default cancelled result with no data.
        setResult(RESULT_OK, data);
        finish();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_photo_gallery, parent, false);
            return new PhotoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            final String path = images.get(position);
            // These are local images, so the path is loaded as a file at thumbnail size.
            holder.image.setController(GalleryUtils.getDefaultDraweeController(path, false));
            holder.selectedLayer.setVisibility(selectedImages.contains(path) ? View.VISIBLE : View.GONE);
            // The listener captures this cell's path, so a recycled holder gets a new listener on
            // each bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    private static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final View selectedLayer;

        PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photo_gallery_image);
            selectedLayer = itemView.findViewById(R.id.selected_layer);
        }
    }
}
