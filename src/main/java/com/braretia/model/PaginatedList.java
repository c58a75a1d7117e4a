package com.braretia.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Paging and search state of a list: the page to ask for next, the current query and the
 * pagination of the last reply.
 */
public class PaginatedList implements Serializable {

    private static final int FIRST_PAGE = 1;

    private int currentPage = FIRST_PAGE;
    private String query;
    private Pagination pagination;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void clearQuery() {
        this.query = null;
    }

    public boolean hasQuery() {
        return !TextUtils.isEmpty(query);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setFirstPage() {
        this.currentPage = FIRST_PAGE;
    }

    public void incrementPage() {
        this.currentPage++;
    }

    public boolean isFirstPage() {
        return currentPage == FIRST_PAGE;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * False until a reply's pagination is known; then true while the last page read is not the
     * last one.
     */
    public boolean hasNextPage() {
        return pagination != null && pagination.getCurrentPage() < pagination.getTotalPages();
    }
}
