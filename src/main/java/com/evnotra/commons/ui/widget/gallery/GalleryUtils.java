package com.evnotra.commons.ui.widget.gallery;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class GalleryUtils {

    /**
     * Thumbnails are decoded at most this size (pixels), which keeps big photos light.
     */
    private static final int THUMBNAIL_SIZE = 300;

    /**
     * Controller that loads an image as a thumbnail: a URL when remote, else a file path.
     */
    public static DraweeController getDefaultDraweeController(String image, boolean remote) {
        Uri uri = remote ? Uri.parse(image) : Uri.fromFile(new File(image));
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(THUMBNAIL_SIZE, THUMBNAIL_SIZE))
                .build();
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build();
    }
}
