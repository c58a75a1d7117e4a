/*
 * Connects a search box in the options menu to a ProductSearchBroadcastReceiver. Submitting a
 * query passes it to newQuery and keeps it as currentQuery, while collapsing the search item
 * clears it and calls searchViewCollapsed. currentQuery is the shared state: setUpSearchBar uses
 * it to reopen the box with the last query when the menu is built again, and the getter and setter
 * let a caller save and restore it.
 */
package com.braretia.presentation.presenter;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.braretia.R;
import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;

import javax.inject.Inject;

public class ProductSearchPresenter implements SearchView.OnQueryTextListener {

    private String currentQuery;
    private final ProductSearchBroadcastReceiver productSearchBroadcastReceiver;

    @Inject
    public ProductSearchPresenter(ProductSearchBroadcastReceiver productSearchBroadcastReceiver) {
        this.productSearchBroadcastReceiver = productSearchBroadcastReceiver;
    }

    /**
     * Inflates the search menu, wires the SearchView to this presenter and always returns true.
     */
    public boolean setUpSearchBar(MenuInflater menuInflater, Menu menu, Context context) {
        menuInflater.inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(context.getString(R.string.menu_search_hint));
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(this);

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true lets the expand go ahead.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                collapseSearch();
                return true;
            }
        });

        // A null or empty query leaves the box closed.
        if (!TextUtils.isEmpty(currentQuery)) {
            MenuItemCompat.expandActionView(searchItem);
            // Passing true as the submit flag makes SearchView call onQueryTextSubmit, which sends
            // the same query to newQuery again; clearFocus then takes focus off the box.
            searchView.setQuery(currentQuery, true);
            searchView.clearFocus();
        }

        return true;
    }

    public void setCurrentQuery(String currentQuery) {
        this.currentQuery = currentQuery;
    }

    public String getCurrentQuery() {
        return currentQuery;
    }

    public void collapseSearch() {
        currentQuery = null;
        productSearchBroadcastReceiver.searchViewCollapsed();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        productSearchBroadcastReceiver.newQuery(query);
        this.currentQuery = query;

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling, so a search starts only
        // on submit.
        return false;
    }
}
