/*
 * Parsed response whose "result" object says whether to request a review; the getter unwraps that
 * boolean.
 */
package com.braretia.model.user;

import com.google.gson.annotations.SerializedName;

public class RequestReviewResult {

    @SerializedName("result")
    private ResultRequestReview resultRequestReview;

    public boolean getResultRequestReview() {
        return resultRequestReview.getReviewValue();
    }

}
