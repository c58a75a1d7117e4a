package com.evnotra.commons.model;

import android.content.Intent;
import android.net.Uri;

/**
 * What ChoosePhotoHelper hands to its listener: the request code and, for the camera, where the
 * photo is written (photoUri, photoFilePath); for a result, the returned data.
 */
public class PhotoPermissionResult {

    private final int requestCode;
    private final Uri photoUri;
    private final String photoFilePath;
    private final Intent data;

    public PhotoPermissionResult(int requestCode, Uri photoUri, String photoFilePath, Intent data) {
        this.requestCode = requestCode;
        this.photoUri = photoUri;
        this.photoFilePath = photoFilePath;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public String getPhotoFilePath() {
        return photoFilePath;
    }

    public Intent getData() {
        return data;
    }
}
