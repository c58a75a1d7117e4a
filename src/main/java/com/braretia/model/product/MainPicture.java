/*
 * Gson model of a product's main picture: its id and whether the server reports it as still
 * processing.
 */
package com.braretia.model.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MainPicture implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("is_processing")
    private boolean isProcessing;

    public boolean isProcessing() {
        return isProcessing;
    }

    public String getId() {
        return id;
    }
}
