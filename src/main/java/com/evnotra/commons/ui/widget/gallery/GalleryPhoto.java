package com.evnotra.commons.ui.widget.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture: imageUri is an absolute file path for images on the device, or an http(s) URL for
 * pictures already on the server (which then have an id). position is its place in a gallery.
 */
public class GalleryPhoto implements Parcelable {

    public String imageUri;
    public int position;
    public String id;

    public GalleryPhoto() {
    }

    protected GalleryPhoto(Parcel in) {
        imageUri = in.readString();
        position = in.readInt();
        id = in.readString();
    }

    public static final Creator<GalleryPhoto> CREATOR = new Creator<GalleryPhoto>() {
        @Override
        public GalleryPhoto createFromParcel(Parcel in) {
            return new GalleryPhoto(in);
        }

        @Override
        public GalleryPhoto[] newArray(int size) {
            return new GalleryPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUri);
        dest.writeInt(position);
        dest.writeString(id);
    }
}
