package com.evnotra.message.database;

import android.content.Context;

import com.evnotra.commons.util.ImageBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The images picked in the photo gallery, in the order they were picked.
 */
public class Gallery {

    private final List<ImageBuilder> images = new ArrayList<>();

    public Gallery(Context context, List<String> uris) {
        if (uris != null) {
            for (String uri : uris) {
                images.add(new ImageBuilder(context, uri));
            }
        }
    }

    public List<ImageBuilder> getImages() {
        return images;
    }
}
