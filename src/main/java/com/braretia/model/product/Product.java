/*
 * Gson model of one product as the server sends it, mapping JSON keys such as webcode and
 * picture_url onto fields exposed by getters. It implements Serializable, and its nested
 * MainPicture and Advertisement do too, so a whole Product can go through Java serialization.
 */
package com.braretia.model.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("webcode")
    private String webCode;

    @SerializedName("picture_url")
    private String pictureUrl;

    /**
     * The price is kept as the server's string, unparsed.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("product_url")
    private String productUrl;

    /**
     * Status is a raw string; no values are checked here.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("product_edit_details_url")
    private String productEditDetailsUrl;

    @SerializedName("main_picture")
    private MainPicture mainPicture;

    /**
     * If the JSON has no selected key, the field keeps its default of false.
     */
    @SerializedName("selected")
    private boolean selected;

    /**
     * One string carries either a production time or a quantity; the model does not record which.
     */
    @SerializedName("production_time_or_quantity")
    private String productionTimeOrQuantity;

    @SerializedName("production_type")
    private String productionType;

    @SerializedName("shipment_type")
    private String shipmentType;

    @SerializedName("advertisement")
    private Advertisement advertisement;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductionTimeOrQuantity() {
        return productionTimeOrQuantity;
    }

    public String getProductionType() {
        return productionType;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public String getTitle() {
        return title;
    }

    public String getWebCode() {
        return webCode;
    }

    public String getStatus() { return status; }

    public String getProductEditDetailsUrl() {
        return productEditDetailsUrl;
    }

    public MainPicture getMainPicture() {
        return mainPicture;
    }

    public boolean isSelected() {
        return selected;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }
}
