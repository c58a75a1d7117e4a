/*
 * Page numbers of a conversation list reply, filled by Gson or assembled in code through Builder.
 * Unlike the product list Pagination, it has no first-page check.
 */
package com.braretia.model.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging data of a conversation list reply: {"currentPage":1,"totalPages":2}.
 */
public class Pagination implements Serializable {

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

    public static class Builder {
        /**
         * The builder writes straight into one instance, so build returns that same object each
         * time and later with-calls still change it.
         */
        private final Pagination pagination = new Pagination();

        public Builder withCurrentPage(int currentPage) {
            pagination.currentPage = currentPage;
            return this;
        }

        public Builder withTotalPages(int totalPages) {
            pagination.totalPages = totalPages;
            return this;
        }

        public Pagination build() {
            return pagination;
        }
    }
}
