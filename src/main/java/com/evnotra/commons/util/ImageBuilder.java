package com.evnotra.commons.util;

import android.content.Context;
import android.os.Environment;

import com.evnotra.commons.CommonsApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for images: a new file for the camera to write into, and a private copy of an image
 * chosen from the device.
 */
public class ImageBuilder {

    private static final String IMAGE_PREFIX = "JPEG_%s_";
    private static final String IMAGE_SUFFIX = ".jpg";
    private static final String INTERNAL_DIRECTORY = "images";

    private final Context context;
    private final String imagePath;

    /**
     * imagePath: absolute path of an image on the device (as PhotoGalleryActivity returns).
     */
    public ImageBuilder(Context context, String imagePath) {
        this.context = context;
        this.imagePath = imagePath;
    }

    /**
     * A new empty file in the app's external pictures directory (Android/data/<package>/files/
     * Pictures), or null when that storage is not available.
     */
    public static File createExternalFile() {
        File storageDir = CommonsApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null || (!storageDir.exists() && !storageDir.mkdirs())) {
            return null;
        }
        try {
            return File.createTempFile(String.format(IMAGE_PREFIX, timestamp()), IMAGE_SUFFIX, storageDir);
        } catch (IOException e) {
            MyLog.error(e);
            return null;
        }
    }

    /**
     * A copy of the image in the app's private storage, or null when it can't be read.
     */
    public File getInternalFile() {
        File source = new File(imagePath.replace("file://", ""));
        if (!source.exists()) {
            return null;
        }
        File directory = new File(context.getFilesDir(), INTERNAL_DIRECTORY);
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }
        try {
            File target = File.createTempFile(String.format(IMAGE_PREFIX, timestamp()), IMAGE_SUFFIX, directory);
            copy(source, target);
            return target;
        } catch (IOException e) {
            MyLog.error(e);
            return null;
        }
    }

    private static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
