/*
 * Gson model of the server's reply to a product registration step: the next step URL, the product
 * id, the uploads that succeeded and the main picture.
 */
package com.braretia.model.product;

import com.google.gson.annotations.SerializedName;
import com.braretia.data.WebCode;

import java.util.List;

public class ProductRegistrationResponse {

    @SerializedName("step_url")
    private String nextStepUrl;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("successful_operations")
    private List<Operations> uploads;

    @SerializedName("main_picture")
    private MainPicture mainPicture;

    public String getNextStepUrl() {
        return nextStepUrl;
    }

    public WebCode getWebCode() {
        return new WebCode(productId);
    }

    public List<Operations> getUploads() {
        return uploads;
    }

    public MainPicture getMainPicture() {
        return mainPicture;
    }

    public String getMainPictureName() {
        // With a main picture, the name joins the product id and picture id with a hyphen, e.g.
        // ids "p1" and "7" give "p1-7"; otherwise it is just the product id.
        return mainPicture != null ? String.format("%s-%s", productId, mainPicture.getId()) : productId;
    }

    public boolean isMainPictureProcessing() {
        // False when no main picture came back.
        return mainPicture != null && mainPicture.isProcessing();
    }

    public class Operations {

        @SerializedName("client_id")
        private String clientId;

        @SerializedName("id")
        private String id;

        public String getClientId() {
            return clientId;
        }
    }
}
