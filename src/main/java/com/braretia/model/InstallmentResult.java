package com.braretia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of {"result": true|false}: whether the seller has accepted installments.
 */
public class InstallmentResult {

    @SerializedName("result")
    private Boolean result;

    /**
     * Null when the reply has no "result".
     */
    public Boolean getResult() {
        return result;
    }
}
