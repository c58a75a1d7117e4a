/*
 * Holds the "requestReview" flag from JSON, which stays false when the key is missing.
 */
package com.braretia.model.user;

import com.google.gson.annotations.SerializedName;

public class ResultRequestReview {

    @SerializedName("requestReview")
    private boolean requestReviewValue;

    public boolean getReviewValue(){
        return requestReviewValue;
    }

}
