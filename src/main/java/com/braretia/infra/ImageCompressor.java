/*
 * Shrinks an image file by having Glide decode it into a bitmap at the requested size, skipping
 * its disk and memory caches, then writing the bitmap as JPEG at the requested quality into a
 * uniquely named temp file in the app cache directory. compress waits on Glide's result with
 * get(), so it blocks the calling thread until decoding finishes, and any load failure propagates
 * as an exception.
 */
package com.braretia.infra;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braretia.infra.compress.CompressOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ImageCompressor {

    private static final String MINE_TYPE = ".jpeg";

    private final Context context;

    public ImageCompressor(final Context context) {
        this.context = context;
    }

    public File compress(final File originalImage, final CompressOptions compressOptions) throws Exception {
        File compressedImage;
        // Bypassing both caches makes each call decode the current file contents rather than a
        // cached bitmap.
        Bitmap bitmap = Glide.with(context)
                .load(originalImage)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(compressOptions.getWidth(), compressOptions.getHeight())
                .get();

        compressedImage = getFile(bitmap, compressOptions.getQuality());
        return compressedImage;
    }

    private File getFile(final Bitmap bitmap, final int quality) throws IOException {
        // A random UUID prefix with the ".jpeg" suffix keeps each output file name distinct within
        // the cache directory.
        File compressedImage = File.createTempFile(UUID.randomUUID().toString(),
                MINE_TYPE,
                context.getCacheDir());

        // The whole JPEG is encoded into memory before the file is opened.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);

        FileOutputStream fos = new FileOutputStream(compressedImage);
        try {
            fos.write(bytes.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }

        // The file is only marked for deletion when the VM exits normally; until then it stays in
        // the cache directory.
        compressedImage.deleteOnExit();

        return compressedImage;
    }

}
