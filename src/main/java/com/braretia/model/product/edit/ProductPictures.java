/*
 * Holds a product's picture list and server messages as read from JSON through Gson name mapping.
 * Callers read the id and web code, take the first message text, and turn each Picture into a
 * GalleryPhoto whose address has its size placeholder filled in.
 */
package com.braretia.model.product.edit;

import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductPictures {
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_webcode")
    private String productWebcode;
    @SerializedName("messages")
    private List<Message> messages;
    @SerializedName("pictures")
    private List<Picture> pictures;


    public String getProductWebcode() {
        return productWebcode;
    }

    public String getProductId() {
        return productId;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    /**
     * Only the first message counts; a missing or empty list gives an empty string, so callers
     * need no null check.
     */
    public String getMessage() {
        if (messages == null || messages.isEmpty()) {
            return "";
        }
        return messages.get(0).text;
    }

    private static class Message {
        @SerializedName("text")
        public String text;
    }


    public class Picture {
        @SerializedName("id")
        public String id;
        @SerializedName("original")
        public String original;
        @SerializedName("thumb")
        public String thumb;
        @SerializedName("url")
        public String url;

        /**
         * Replaces every "{imageSize}" token with the original field; url "a/{imageSize}/b" with
         * original "x" gives "a/x/b".
         */
        public String getUrl() {
            return url.replace("{imageSize}", original);
        }

        public GalleryPhoto toGalleryPhoto(int index) {
            GalleryPhoto galleryPhoto = new GalleryPhoto();
            galleryPhoto.imageUri = getUrl();
            galleryPhoto.position = index;
            galleryPhoto.id = this.id;
            return galleryPhoto;
        }
    }
}
