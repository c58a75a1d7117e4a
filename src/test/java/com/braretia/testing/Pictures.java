package com.braretia.testing;

import android.content.Intent;

import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Pictures as a camera or the device's gallery leaves them, and the photo gallery's answer with the user's choice. */
public final class Pictures {

    private Pictures() {
    }

    /** Writes a JPEG picture of that size and closes the stream. */
    public static void jpeg(OutputStream out, int width, int height) throws IOException {
        try (OutputStream picture = out) {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        }
    }

    /** A JPEG file of that size. */
    public static File jpeg(File file, int width, int height) throws IOException {
        jpeg(new FileOutputStream(file), width, height);
        return file;
    }

    /** What the photo gallery (PhotoGalleryActivity) answers when the user chose these files, in this order. */
    public static Intent chosen(File... files) {
        ArrayList<GalleryPhoto> photos = new ArrayList<>();
        for (File file : files) {
            GalleryPhoto photo = new GalleryPhoto();
            photo.imageUri = file.getAbsolutePath();
            photo.position = photos.size();
            photos.add(photo);
        }
        return new Intent().putParcelableArrayListExtra("selectedImages", photos);
    }
}
