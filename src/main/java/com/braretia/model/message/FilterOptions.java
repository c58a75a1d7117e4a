/*
 * Mutable, serializable paging and search state for a conversation list: a state filter, a
 * one-based page number and a query string. It starts at OPEN, page 1 and an empty query.
 */
package com.braretia.model.message;

import java.io.Serializable;

public class FilterOptions implements Serializable {

    private Filter filter = Filter.OPEN;

    /**
     * Stays one-based: reset sets it back to 1, and each increment adds one, so two increments
     * give 3.
     */
    private Integer currentPage = 1;

    private String query = "";

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void incrementCurrentPage() {
        this.currentPage += 1;
    }

    public void resetCurrentPage() {
        this.currentPage = 1;
    }

    public Filter getFilter() {
        return this.filter;
    }

    public Integer getCurrentPage() {
        return this.currentPage;
    }

    public String getQuery() {
        return query;
    }
}
