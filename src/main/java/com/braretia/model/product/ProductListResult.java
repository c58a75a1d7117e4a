/*
 * Gson model of one page of products together with its pagination.
 */
package com.braretia.model.product;

import com.google.gson.annotations.SerializedName;
import com.braretia.model.Pagination;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductListResult implements Serializable {

    @SerializedName("result")
    private ArrayList<Product> products;

    @SerializedName("pagination")
    private Pagination pagination;

    public ArrayList<Product> getProducts() {
        // A missing result key yields a fresh empty list on each call, so items added to it are
        // not kept.
        return products == null ? new ArrayList<>() : products;
    }

    public Pagination getPagination() {
        return pagination;
    }

}
