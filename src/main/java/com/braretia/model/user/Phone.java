/*
 * Serializable phone number with a validated flag; only the number is mapped by Gson, under
 * "phone".
 */
package com.braretia.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Phone implements Serializable {
    @SerializedName("phone")
    private final String number;
    private final boolean isValidated;

    private static final String BRAZIL_INTERNATIONAL_CODE = "55";

    /**
     * Strips an optional "+" and a leading "55" only when exactly 10 or 11 digits follow to the
     * end, so "+5511987654321" becomes "11987654321" while "5512" stays unchanged; the result is
     * always unvalidated.
     */
    public Phone(final String phone) {
        this.number = phone.replaceFirst("^\\+?" + BRAZIL_INTERNATIONAL_CODE + "(?=\\d{10,11}$)", "");
        this.isValidated = false;
    }

    public Phone(final String phone, boolean isValidated) {
        this.number = phone;
        this.isValidated = isValidated;
    }

    public String getNumber() {
        return number;
    }

    public boolean isValidated() {
        return isValidated;
    }

}
