/*
 * Keeps a product list screen's state across pages: the accumulated ProductViewModel items, an
 * empty-search flag and a PaginatedList that holds the query and paging. Paging and query methods
 * pass straight through to the PaginatedList. Products and paging are stored apart, so starting
 * over takes both clearProducts and setFirstPage; neither resets the other.
 */
package com.braretia.model.product;

import com.braretia.model.PaginatedList;
import com.braretia.model.Pagination;
import com.braretia.presentation.model.ProductViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductStateList implements Serializable {

    private PaginatedList paginatedList = new PaginatedList();
    private final ArrayList<ProductViewModel> products = new ArrayList<>();
    private boolean isEmptySearch = false;

    public ProductStateList() {
    }

    /**
     * Copies the given items into its own list, treating null as empty, and moves pagination to
     * the first page; the no-argument constructor does not call setFirstPage.
     */
    public ProductStateList(ArrayList<ProductViewModel> products) {
        this();
        this.products.addAll(products == null ? new ArrayList<>() : products);
        setFirstPage();
    }

    /**
     * Returns the live list, so changes by callers change this state.
     */
    public ArrayList<ProductViewModel> getProducts() {
        return products;
    }

    public void addProducts(ArrayList<ProductViewModel> products) {
        // Null is ignored rather than clearing the list.
        if(products != null) {
            this.products.addAll(products);
        }
    }

    public void clearProducts() {
        products.clear();
    }

    public boolean isEmptySearch() {
        return isEmptySearch;
    }

    public void setEmptySearch(boolean emptySearch) {
        isEmptySearch = emptySearch;
    }

    public PaginatedList getPaginatedList() {
        return paginatedList;
    }

    public String getQuery() {
        return paginatedList.getQuery();
    }

    public int getCurrentPage() {
        return paginatedList.getCurrentPage();
    }

    public void setPagination(Pagination pagination) {
        paginatedList.setPagination(pagination);
    }

    public Pagination getPagination() {
        return paginatedList.getPagination();
    }

    public void setFirstPage() {
        paginatedList.setFirstPage();
    }

    public void setQuery(String query) {
        paginatedList.setQuery(query);
    }

    public void clearQuery() {
        paginatedList.clearQuery();
    }

    public void incrementPage() {
        paginatedList.incrementPage();
    }

    public boolean isFirstPage() {
        return paginatedList.isFirstPage();
    }

    public boolean hasNextPage() {
        return paginatedList.hasNextPage();
    }

    public boolean hasQuery() {
        return paginatedList.hasQuery();
    }


}
