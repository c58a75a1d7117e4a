/*
 * Page numbers Gson reads from a product list reply; with no setters, a missing member leaves its
 * field at 0.
 */
package com.braretia.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging data of a product list reply: {"currentPage":1,"totalPages":2}.
 */
public class Pagination implements Serializable {

    private static final int FIRST_PAGE = 1;

    @SerializedName("currentPage")
    private int currentPage;

    @SerializedName("totalPages")
    private int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Pages count from 1, so a currentPage of 0 is not the first page.
     */
    public boolean isFirstPage() {
        return currentPage == FIRST_PAGE;
    }
}
