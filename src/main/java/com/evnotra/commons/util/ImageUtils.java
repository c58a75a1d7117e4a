/*
 * Shrinks and re-encodes images, and keeps named copies of image files in the cache directory.
 * compressImage first reads only the image size and picks a power-of-two sample size. It then
 * decodes, scales and rotates the bitmap to its final size and writes it as a JPEG under a random
 * name. cacheImageFile and getCachedImageFile share one subdirectory of the cache, so a name
 * written by one is found by the other.
 */
package com.evnotra.commons.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.evnotra.commons.CommonsApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ImageUtils {

    private static final float DEFAULT_MAX_WIDTH = 1920.0F;
    private static final float DEFAULT_MAX_HEIGHT = 1080.0F;
    private static final int DEFAULT_QUALITY = 80;
    private static final String CACHE_DIRECTORY = "product_pictures";

    /**
     * compressImage with 1920x1080 and quality 80.
     */
    public static String compressImage(Context context, String imagePath) {
        return compressImage(context, imagePath, DEFAULT_MAX_WIDTH, DEFAULT_MAX_HEIGHT, DEFAULT_QUALITY);
    }

    /**
     * Uses the application context, for callers that have none at hand.
     */
    public static String compressImage(String imagePath, float maxWidth, float maxHeight, int quality) {
        return compressImage(CommonsApplication.getContext(), imagePath, maxWidth, maxHeight, quality);
    }

    /**
     * Writes a JPEG copy of the image, turned upright by its EXIF orientation and scaled down to
     * fit maxWidth x maxHeight (either orientation), into the cache directory. Returns the copy's
     * path, or the original path when the image can't be decoded.
     */
    private static String compressImage(Context context, String imagePath, float maxWidth, float maxHeight, int quality) {
        // Strips the scheme so that both file URIs and plain paths reach the decoder as paths;
        // failures still return the original string.
        String path = imagePath.replace("file://", "");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions, without allocating pixels; an undecodable file leaves them at
        // zero or below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return imagePath;
        }

        // Compares long side with long side, so a portrait photo fits the same box as a landscape
        // one. For example, 4000x3000 against 1920x1080 gives min(0.48, 0.36), a ratio of 0.36,
        // while an image that is already smaller keeps a ratio of 1.
        float maxLong = Math.max(maxWidth, maxHeight);
        float maxShort = Math.min(maxWidth, maxHeight);
        int imageLong = Math.max(options.outWidth, options.outHeight);
        int imageShort = Math.min(options.outWidth, options.outHeight);
        float ratio = Math.min(1.0F, Math.min(maxLong / imageLong, maxShort / imageShort));

        // For a ratio of 0.36, 1/2 is at least 0.36, so the size becomes 2; 1/4 is not, so the
        // loop stops and decoding yields about 2000x1500.
        int inSampleSize = 1;
        // Halves while the decoded image stays at least as large as the target.
        while (1.0F / (inSampleSize * 2) >= ratio) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return imagePath;
        }

        Matrix matrix = new Matrix();
        // Finishes what sampling left: 4000 times 0.36 is 1440, and 1440 over 2000 gives 0.72, so
        // the output is 1440x1080. The cap at 1 means it never enlarges.
        float scale = Math.min(1.0F, (imageLong * ratio) / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        matrix.postRotate(getRotation(path));
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        File output = new File(context.getCacheDir(), UUID.randomUUID().toString() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(output);
            try {
                result.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            MyLog.error(e);
            return imagePath;
        } finally {
            // createBitmap may hand back the source bitmap itself, so in that case it is recycled
            // only once.
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
        }
        return output.getAbsolutePath();
    }

    private static int getRotation(String path) {
        try {
            // A missing or unreadable orientation counts as upright, and so do the mirrored
            // values.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Keeps a copy of the file under the given name, for getCachedImageFile.
     */
    public static void cacheImageFile(String name, File file, Context context) {
        try {
            // Failures are logged rather than thrown; an existing copy with the same name is
            // overwritten.
            ImageBuilder.copy(file, getCachedImageFile(name, context));
        } catch (IOException e) {
            MyLog.error(e);
        }
    }

    /**
     * The file cacheImageFile writes under that name; it may not exist.
     */
    public static File getCachedImageFile(String name, Context context) {
        File directory = new File(context.getCacheDir(), CACHE_DIRECTORY);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, String.valueOf(name));
    }

    public static void removeCachedImageFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
