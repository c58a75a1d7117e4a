/*
 * Drives a paged, searchable product list where the user picks products to suggest, and acts as
 * listener for both repository results and search events from the broadcast receiver. onCreate
 * binds the repository listener, onStart and onStop register and unregister the search receiver,
 * and setView must run before any result, restore or selection call because those render through
 * the view. Requests go out through doFindProducts, onQuerySend or loadMoreIfItIsPossible. Answers
 * come back in onProductListReceived or onError, which merge pages into productStateList, keep the
 * selected set pinned on top and clear the download guard.
 */
package com.braretia.presentation.presenter;

import android.content.Context;
import android.os.Bundle;

import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.evnotra.commons.util.AndroidUtils;
import com.braretia.R;
import com.braretia.data.WebCode;
import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;
import com.braretia.data.repository.ProductListRepository;
import com.braretia.model.Pagination;
import com.braretia.model.product.ProductListOptionAction;
import com.braretia.model.product.ProductStateList;
import com.braretia.model.product.TemplateCart;
import com.braretia.presentation.adapter.EndlessCallback;
import com.braretia.presentation.fragment.ListView;
import com.braretia.presentation.fragment.ProductListView;
import com.braretia.presentation.model.Elo7Error;
import com.braretia.presentation.model.ProductListResultViewModel;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.model.filter.ProductListFilter;
import com.braretia.presentation.presenter.product.ProductListPresenter;
import com.braretia.presentation.presenter.product.ProductSuggestList;
import com.braretia.utils.analytics.TrackerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import javax.inject.Inject;

public class ProductSuggestListFragmentPresenter implements ProductListPresenter,
        ProductListRepository.OnProductListRepositoryListener, ProductSearchBroadcastReceiver.OnProductSearchListener,
        EndlessCallback, ProductSuggestList {

    /**
     * Bundle key under which getPresenterState saves productStateList and restorePresenterState
     * reads it back.
     */
    private static final String SAVED_INSTANCE_PRODUCT_STATE_LIST = "savedInstanceProductStateList";
    /**
     * Filter sent with every page request; it stays null until setProductListFilter is called.
     */
    private ProductListFilter productListFilter;
    private final ProductListRepository productListRepository;
    private final ProductSearchBroadcastReceiver productSearchBroadcastReceiver;
    private final TrackerManager trackerManager;

    /**
     * Holds the query, current page, pagination, accumulated products and empty-search flag; it is
     * the only state written to the Bundle, and restoreState replaces it wholesale.
     */
    private ProductStateList productStateList = new ProductStateList();
    private ProductListView view;
    /**
     * Options built by the last getActionDialogList call; onProductOptionSelected indexes into
     * this list, so a position only matches the titles that same call returned.
     */
    private List<ProductListOptionAction> productListOptions;
    private boolean isDownloading = false;
    /**
     * Selection kept across all pages; the LinkedHashSet drops equal duplicates and keeps
     * selection order, which is the order in which missing products are prepended on page one.
     */
    private final Collection<ProductViewModel> selectedProducts = new LinkedHashSet<>();
    /**
     * Sent on plain page-one loads, and on load-more only while no query is active.
     */
    private TemplateCart templateCart;

    @Inject
    public ProductSuggestListFragmentPresenter(ProductListRepository productListRepository,
            ProductSearchBroadcastReceiver productSearchBroadcastReceiver, TrackerManager trackerManager) {
        this.productListRepository = productListRepository;
        this.productSearchBroadcastReceiver = productSearchBroadcastReceiver;
        this.trackerManager = trackerManager;
    }

    @Override
    public void onCreate() {
        productListRepository.setOnProductListRepositoryListener(this);
    }

    @Override
    public void findProducts() {
        doFindProducts();
    }

    @Override
    public void setProductListFilter(ProductListFilter productListFilter) {
        this.productListFilter = productListFilter;
    }

    @Override
    public void fetchProductImages(ProductViewModel productViewModel) {
        productListRepository.fetchProductImagesList(productViewModel);
    }

    @Override
    public ArrayList<String> getActionDialogList(final Context context,
            final ProductViewModel productViewModel) {

        // Drafts get three options (edit pictures, edit data, delete); other products get six, or
        // seven with an advertisement, so positions differ between the two kinds.
        if (productViewModel.isDraft()) {
            productListOptions = getDraftOptions(context, productViewModel);
        } else {
            productListOptions = getDefaultOptions(context, productViewModel);
        }

        ArrayList<String> arrayListDialogOptions = new ArrayList<>();
        for (ProductListOptionAction option : productListOptions) {
            arrayListDialogOptions.add(option.title());
        }

        return arrayListDialogOptions;
    }

    private ArrayList<ProductListOptionAction> getDraftOptions(final Context context,
            final ProductViewModel productViewModel) {

        final ArrayList<ProductListOptionAction> draftProductlistOptions
                = new ArrayList<>();

        draftProductlistOptions.add(new ProductListOptionAction() {
            @Override
            public String title() {
                return context.getString(R.string.edit_pictures);
            }

            @Override
            public void action(OnProductListOptionSelectedListener listener) {
                // Edit pictures skips the listener and asks the repository for the images; the
                // answer returns through onFetchProductImagesList.
                trackerManager.trackEditPictures(productViewModel.getProductUrl());
                fetchProductImages(productViewModel);
            }
        });

        draftProductlistOptions.add(new ProductListOptionAction() {
            @Override
            public String title() {
                return context.getString(R.string.product_edit_data);
            }

            @Override
            public void action(OnProductListOptionSelectedListener listener) {
                trackerManager.trackEditProductData(productViewModel.getProductUrl());
                listener.onEdit(productViewModel);
            }
        });

        draftProductlistOptions.add(new ProductListOptionAction() {
            @Override
            public String title() {
                return context.getString(R.string.delete);
            }

            @Override
            public void action(OnProductListOptionSelectedListener listener) {
                trackerManager.trackDeleteProduct(productViewModel.getProductUrl());
                listener.onRemove(productViewModel);
            }
        });

        return draftProductlistOptions;
    }

    private ArrayList<ProductListOptionAction> getDefaultOptions(final Context context,
            final ProductViewModel productViewModel) {

        ArrayList<ProductListOptionAction> productlistOptions = new ArrayList<>();

        productlistOptions.add(new ProductListOptionAction() {
            @Override
            public String title() {
                return context.getString(R.string.suggest_product);
            }

            @Override
            public void action(OnProductListOptionSelectedListener listener) {
                trackerManager.trackSuggestProducts(productViewModel.getProductUrl());
                listener.onSuggest(productViewModel);
            }
        });

        productlistOptions.add(new ProductListOptionAction() {
            @Override
            public String title() {
                return context.getString(R.string.copy_product_link);
            }

            @Override
            public void action(OnProductListOptionSelectedListener listener) {
                trackerManager.trackProductCopyLink(productViewModel.getProductUrl());
                listener.onCopy(productViewModel);
            }
        });

        productlistOptions.add(new ProductListOptionAction() {
            @Override
            public String title() {
                return context.getString(R.string.edit_pictures);
            }

            @Override
            public void action(OnProductListOptionSelectedListener listener) {
                trackerManager.trackEditPictures(productViewModel.getProductUrl());
                fetchProductImages(productViewModel);
            }
        });

        productlistOptions.add(new ProductListOptionAction() {
            @Override
            public String title() {
                return context.getString(R.string.product_edit_data);
            }

            @Override
            public void action(OnProductListOptionSelectedListener listener) {
                trackerManager.trackEditProductData(productViewModel.getProductUrl());
                listener.onEdit(productViewModel);
            }
        });

        // The advertisement entry appears only when present, between edit data and view product,
        // shifting every later position by one; its title comes from the product rather than
        // resources, and it records no tracking event.
        if (productViewModel.hasAdvertisement()) {
            productlistOptions.add(new ProductListOptionAction() {
                @Override
                public String title() {
                    return productViewModel.getAdvertisementTitle();
                }

                @Override
                public void action(OnProductListOptionSelectedListener listener) {
                    listener.onAdvertisement(productViewModel);
                }
            });
        }

        productlistOptions.add(new ProductListOptionAction() {
            @Override
            public String title() {
                return context.getString(R.string.view_product);
            }

            @Override
            public void action(OnProductListOptionSelectedListener listener) {
                trackerManager.trackViewProduct(productViewModel.getProductUrl());
                listener.onShow(productViewModel);
            }
        });

        productlistOptions.add(new ProductListOptionAction() {
            @Override
            public String title() {
                return context.getString(R.string.delete);
            }

            @Override
            public void action(OnProductListOptionSelectedListener listener) {
                trackerManager.trackDeleteProduct(productViewModel.getProductUrl());
                listener.onRemove(productViewModel);
            }
        });

        return productlistOptions;
    }

    @Override
    public void onStart() {
        productSearchBroadcastReceiver.register(this);
    }

    @Override
    public void onStop() {
        productSearchBroadcastReceiver.unregister();
    }

    @Override
    public void onResume() { }

    @Override
    public void onPause() { }

    @Override
    public void setView(ListView view) {
        // Throws ClassCastException for any ListView that is not a ProductListView.
        this.view = (ProductListView) view;
    }

    @Override
    public void reloadData() {
        // Resetting to page one before the fetch lets updateProducts drop the accumulated products
        // when the answer arrives.
        if (productStateList != null) {
            productStateList.setFirstPage();
        }

        doFindProducts();
    }

    private void doFindProducts() {
        // A stored query wins: the search is re-sent through onQuerySend, which also resets to
        // page one, tracks and hides the keyboard. Only without a query is page 1 fetched with the
        // filter and template cart.
        if (productStateList != null && productStateList.hasQuery()) {
            onQuerySend(productStateList.getQuery());
        } else {
            productListRepository.findProductsOnPage(productListFilter, 1, templateCart);
        }
    }

    @Override
    public Bundle getPresenterState() {
        Bundle outState = new Bundle();
        // Only productStateList is saved; the selection, filter, template cart and options are not
        // put in the Bundle.
        outState.putSerializable(SAVED_INSTANCE_PRODUCT_STATE_LIST, productStateList);
        return outState;
    }

    @Override
    public void restorePresenterState(Bundle savedState) {
        // An absent key yields null, which restoreState treats as the empty state.
        ProductStateList productStateList =
                (ProductStateList) savedState.getSerializable(SAVED_INSTANCE_PRODUCT_STATE_LIST);
        restoreState(productStateList);
    }

    private void restoreState(final ProductStateList savedProductStateList) {
        // No saved list shows the empty state; a saved empty search shows the empty-search screen;
        // saved products are rendered only when the list is on its first page, and nothing is
        // rendered for a later page; anything else shows the empty state. Progress is hidden in
        // every branch.
        if (savedProductStateList == null) {
            view.renderEmptyState();
        } else {
            this.productStateList = savedProductStateList;
            if (savedProductStateList.isEmptySearch()) {
                view.renderEmptySearch();
            } else if (!isEmptyProducts(savedProductStateList)) {
                if (savedProductStateList.isFirstPage()) {
                    view.renderList(savedProductStateList.getProducts());
                }
            } else {
                view.renderEmptyState();
            }
        }
        view.hideProgress();
    }

    private boolean isEmptyProducts(ProductStateList savedProductStateList) {
        // A null list and an empty list count alike.
        return savedProductStateList.getProducts() == null || savedProductStateList.getProducts().isEmpty();
    }

    @Override
    public void onProductListReceived(ProductListResultViewModel productListResultViewModel) {
        // Products are merged before clearFirstPageWhenSearched runs, and the empty-search flag is
        // settled before progress and the download guard are reset.
        updateProducts(productListResultViewModel);
        clearFirstPageWhenSearched();

        if (productListResultViewModel.isProductListEmpty()) {
            showEmptyState();
        } else {
            productStateList.setEmptySearch(false);
            renderListAndUpdatePagination(productListResultViewModel);
        }
        resetProgressState();
    }

    private void clearFirstPageWhenSearched() {
        // On the first page of search results the view drops what it showed, so the new results
        // replace the old ones rather than being appended.
        if (productStateList.getCurrentPage() == 1 && isFromSearch()) {
            view.onSearchClearResults();
        }
    }

    private void showEmptyState() {
        boolean isFromSearch = isFromSearch();

        if (isFromSearch) {
            view.renderEmptySearch();
        } else {
            view.renderEmptyState();
        }
        // Stored so that restoreState shows the same empty screen; it is true only when the empty
        // answer came from a query.
        productStateList.setEmptySearch(isFromSearch);
    }

    private void resetProgressState() {
        view.hideProgress();
        // Clearing the flag lets loadMoreIfItIsPossible request the next page.
        this.isDownloading = false;
    }

    private void renderListAndUpdatePagination(ProductListResultViewModel productListResultViewModel) {
        // The same list object is changed in place by the next three steps and then handed to the
        // view.
        ArrayList<ProductViewModel> products = productListResultViewModel.getProducts();
        // First adopt products the server already flags as selected, then flag page items equal to
        // held selections, then reorder; the sort depends on those flags already being set.
        addAllSelectedProducts(products);
        markSelectedProducts(products);
        placeSelectedProductsOnTop(products, productListResultViewModel.getPagination());
        view.renderList(products);
        productStateList.setPagination(productListResultViewModel.getPagination());
        evaluateShowShareContainer();
    }

    private void addAllSelectedProducts(ArrayList<ProductViewModel> products) {
        for (ProductViewModel product : products) {
            if (product.isSelected()) {
                selectedProducts.add(product);
            }
        }
    }

    private void placeSelectedProductsOnTop(ArrayList<ProductViewModel> products, Pagination pagination) {
        // Later pages drop products already in the selection because page one pinned them; this
        // removal, like contains below, relies on ProductViewModel equality.
        if (!pagination.isFirstPage()) {
            products.removeAll(selectedProducts);
        } else {
            ArrayList<ProductViewModel> selectedProductsToShow = new ArrayList<>();
            for (ProductViewModel selectedProduct : selectedProducts) {
                if (!products.contains(selectedProduct)) {
                    selectedProductsToShow.add(selectedProduct);
                }
            }
            // Example: page [A, B, C] with selection {B, D} in that order; D is absent, so the
            // list becomes [D, A, B, C], and with B and D flagged the sort gives [D, B, A, C].
            products.addAll(0, selectedProductsToShow);
        }

        // Comparing p2 against p1 puts true before false; Collections.sort is stable, so selected
        // items keep their relative order, and so do the rest.
        Collections.sort(products, (p1, p2) -> Boolean.valueOf(p2.isSelected()).compareTo(p1.isSelected()));
    }

    private void markSelectedProducts(ArrayList<ProductViewModel> products) {
        for (ProductViewModel product : selectedProducts) {
            // indexOf relies on ProductViewModel equality; -1 means the selected product is not on
            // this page and is left alone.
            int index = products.indexOf(product);
            if (listContainsObject(index)) {
                products.get(index).setSelected(true);
            }
        }
    }

    private void updateProducts(ProductListResultViewModel productListResultViewModel) {
        // A null pagination means no page has arrived yet, so nothing is cleared; otherwise a
        // reset to page one drops the earlier pages before the new ones are appended.
        if (productStateList.getPagination() != null && productStateList.isFirstPage()) {
            productStateList.clearProducts();
        }
        productStateList.addProducts(productListResultViewModel.getProducts());
    }

    @Override
    public void onError(Elo7Error elo7Error) {
        // Reset first so that a failed page request does not leave the load-more guard set.
        resetProgressState();
        // An unauthorized status sends the user to login; every other status is shown as a server
        // error.
        if (elo7Error.getStatus() == Elo7Error.Status.UNAUTHORIZED) {
            view.goToLogin();
        } else {
            view.serverError();
        }
    }

    @Override
    public void onQuerySend(String query) {
        // Any new query restarts at page one, and searches are sent without the template cart.
        AndroidUtils.hideKeyboard(view.getActivityForView());
        trackerManager.trackSearchOnProductSuggestList();
        productStateList.setFirstPage();
        productStateList.setQuery(query);
        view.showProgress();
        productListRepository.findProductsOnPage(query, productListFilter, 1);
    }

    @Override
    public void onSearchViewCollapsed() {
        // The query is cleared before findProducts, so doFindProducts takes the plain path and
        // loads page 1 with the filter and template cart.
        productStateList.setFirstPage();
        resetSearchState();
        view.onSearchClearResults();
        evaluateShowShareContainer();
        findProducts();
    }

    private void resetSearchState() {
        productStateList.clearQuery();
    }

    @Override
    public void loadMoreIfItIsPossible() {
        // The isDownloading guard allows one page request at a time. It is cleared in
        // resetProgressState when a page arrives or the request fails.
        if (this.hasNextPage() && !this.isDownloading()) {
            this.isDownloading = true;
            productStateList.incrementPage();
            // The page was incremented just above; while a query is active the template cart is
            // replaced by null, so search pages are fetched without it.
            productListRepository.findProductsOnPage(productStateList.getQuery(), productListFilter,
                    productStateList.getCurrentPage(), productStateList.hasQuery() ? null : templateCart);
            view.showProgress();
        }
    }

    @Override
    public boolean hasNextPage() {
        return productStateList.hasNextPage();
    }

    @Override
    public boolean isDownloading() {
        return this.isDownloading;
    }

    /**
     * A search is in effect whenever a query is stored.
     */
    public boolean isFromSearch() {
        return productStateList.hasQuery();
    }

    @Override
    public void onFetchProductImagesList(String productsPicturesUpdateJSON,
            ArrayList<GalleryPhoto> galleryPhotos) {
        view.onFetchedProductImages(productsPicturesUpdateJSON, galleryPhotos);
    }

    @Override
    public void onProductImagesMessage(String message) {
        view.onProductImagesListMessage(message);
    }

    @Override
    public void onProductOptionSelected(int position, ProductViewModel productViewModel,
            OnProductListOptionSelectedListener onProductListOptionSelectedListener) {
        // position must index the list built by the latest getActionDialogList; productViewModel
        // is not used because each option already captured its product.
        productListOptions.get(position).action(onProductListOptionSelectedListener);
    }

    @Override
    public void remove(ProductViewModel productViewModel) {
        productListRepository.removeProduct(new WebCode(productViewModel.getWebCode()));
    }

    @Override
    public void setCurrentQuery(String query) {
        // Sets only the query: no request is sent and the page is not reset.
        productStateList.setQuery(query);
    }

    @Override
    public void setFirstSelectedProduct(ProductViewModel productViewModel) {
        // Seeds the selection without touching the share container, unlike addSelectedProduct.
        this.selectedProducts.add(productViewModel);
    }

    @Override
    public void setTemplateCart(TemplateCart templateCart) {
        this.templateCart = templateCart;
    }

    @Override
    public void addSelectedProduct(ProductViewModel productViewModel) {
        selectedProducts.add(productViewModel);
        evaluateShowShareContainer();
    }

    private void evaluateShowShareContainer() {
        // Only shows the container; it is hidden in evaluateHideShareContainerVisibility once the
        // set is empty.
        if (selectedProducts.size() >= 1) {
            view.showShareContainer();
        }
    }

    @Override
    public void removeSelectedProduct(ProductViewModel productViewModel) {
        selectedProducts.remove(productViewModel);
        evaluateHideShareContainerVisibility();
    }

    private void evaluateHideShareContainerVisibility() {
        if (selectedProducts.size() == 0) {
            view.hideShareContainer();
        }
    }

    @Override
    public int getSelectedProductsCount() {
        return selectedProducts.size();
    }

    @Override
    public Collection<ProductViewModel> getSelectedProducts() {
        // Returns the field itself, so callers see later additions and removals, and any change
        // they make alters this presenter's selection.
        return selectedProducts;
    }

    @Override
    public void removeAllSelectedProducts() {
        // Flips each held product's selection flag, then empties the set.
        for (ProductViewModel product : selectedProducts) {
            product.toggleSelected();
        }
        selectedProducts.clear();
    }

    private boolean listContainsObject(int index) {
        // -1 is the indexOf result for an absent element.
        return index != -1;
    }

    @Override
    public EndlessCallback getEndlessCallback() {
        // The presenter itself serves as the paging callback, through loadMoreIfItIsPossible,
        // hasNextPage and isDownloading.
        return this;
    }
}
