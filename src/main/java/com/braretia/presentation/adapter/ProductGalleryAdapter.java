/*
 * Shows a fixed number of square picture slots, filling the leading slots from a list of gallery
 * photos and showing a placeholder in the rest. Each filled slot loads its photo with Fresco, from
 * a web address or a local file path, with progressive rendering and an ImageDraweeListener
 * attached. A tap on any slot, filled or empty, reports the slot position and this adapter to the
 * click listener, so the listener can tell which adapter was tapped.
 */
package com.braretia.presentation.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.braretia.R;
import com.braretia.widget.ImageDraweeListener;

import java.io.File;
import java.util.List;

public class ProductGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Side length in pixels of every slot; onCreateViewHolder uses it for both width and height.
     */
    private final int widthPixels;
    /**
     * Stored only to be read back through getRow.
     */
    private final int row;
    private final int itemsPerRow;
    private final OnProductGalleryClickListener onProductGalleryClickListener;
    /**
     * Photos for the leading slots; entries at or past itemsPerRow are never shown because the
     * item count is fixed.
     */
    private List<GalleryPhoto> selectedImages;

    public ProductGalleryAdapter(Context context, List<GalleryPhoto> selectedImages, OnProductGalleryClickListener onProductGalleryClickListener, int widthPixels, int row, int itemsPerRow) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedImages = selectedImages;
        this.onProductGalleryClickListener = onProductGalleryClickListener;
        this.widthPixels = widthPixels;
        this.row = row;
        this.itemsPerRow = itemsPerRow;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so slots reflect it only once they are
     * bound again.
     */
    public void setSelectedImages(List<GalleryPhoto> selectedPhotos) {
        this.selectedImages = selectedPhotos;
    }

    public int getRow() {
        return row;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout view = (FrameLayout) inflater.inflate(R.layout.product_picture_item, parent, false);
        // Width and height both use widthPixels, so every cell is square whatever the layout file
        // says.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPixels, widthPixels);
        view.setLayoutParams(params);
        return new ProductPictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductPictureViewHolder productPictureViewHolder = (ProductPictureViewHolder) holder;
        // The position is saved on the holder so its click handler can report which slot was
        // tapped.
        productPictureViewHolder.index = position;
        if (hasPictureAttached(position)) {
            GalleryPhoto selectedImage = selectedImages.get(position);
            String imageUri = selectedImage.imageUri;
            // A URI containing an http or https scheme is loaded as a remote address; anything
            // else is treated as a file path, so "/sdcard/a.jpg" becomes a file URI.
            boolean isRemoteImage = imageUri.contains("http://") || imageUri.contains("https://");
            final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(isRemoteImage ? Uri.parse(imageUri) : Uri.fromFile(new File(imageUri)))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(new ImageDraweeListener());

            AbstractDraweeController draweeController = controller.setImageRequest(imageRequest)
                    .build();

            productPictureViewHolder.productImage.setController(draweeController);

            productPictureViewHolder.placeholder.setVisibility(View.GONE);
        } else {
            // Clearing the URI removes a photo left from a recycled holder before the placeholder
            // is shown.
            productPictureViewHolder.productImage.setImageURI("");
            productPictureViewHolder.placeholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A slot has a picture only when the list reaches that index: with two photos, positions 0 and
     * 1 are filled and 2 upward are empty.
     */
    private boolean hasPictureAttached(int position) {
        return selectedImages.size() > position;
    }

    @Override
    public int getItemCount() {
        // The count is the slot count, not the photo count, so empty slots still appear; four
        // slots with two photos show two placeholders.
        return itemsPerRow;
    }

    public interface OnProductGalleryClickListener {
        void onSelectProductGalleryItem(int position, ProductGalleryAdapter adapter);
    }

    /**
     * Non-static so onClick can reach the adapter's listener and pass the adapter itself.
     */
    class ProductPictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected int index;
        @BindView(R.id.image)
        SimpleDraweeView productImage;
        @BindView(R.id.placeholder)
        ImageView placeholder;

        public ProductPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onProductGalleryClickListener.onSelectProductGalleryItem(index, ProductGalleryAdapter.this);
        }
    }
}
