/*
 * Detail part of a conversation summary read by Gson, holding buyer, product and price data. The
 * picture fields are passed through ResourceURL when read.
 */
package com.braretia.model.message;

import com.google.gson.annotations.SerializedName;
import com.braretia.utils.ResourceURL;

import java.io.Serializable;

public class MessageDetail implements Serializable {

    @SerializedName("match_webcode")
    private String matchWebcode;

    @SerializedName("buyer_name")
    private String buyerName;

    @SerializedName("buyer_avatar")
    private String buyerAvatar;

    @SerializedName("product_picture")
    private String productPicture;

    @SerializedName("products_count")
    private int productCount;

    @SerializedName("total_price")
    private String totalPrice;

    public String getMatchWebcode() {
        return matchWebcode;
    }

    public String getBuyerName() {
        return buyerName;
    }

    /**
     * Builds a new ResourceURL from the raw value on every call and returns its URL.
     */
    public String getBuyerAvatar() {
        return new ResourceURL(buyerAvatar).getUrl();
    }

    public String getProductPicture() {
        return new ResourceURL(productPicture).getUrl();
    }

    public int getProductCount() {
        return productCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
