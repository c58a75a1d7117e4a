/*
 * Shows a grid of products the user can tick to suggest, and hands the loading and selection logic
 * to an injected ProductListPresenter. The flow is: onAttach injects the dependencies,
 * onCreateView binds the views and runs init, and init wires the adapter and scroll listener, sets
 * up the presenter and either restores the saved presenter state or starts a fresh search. The
 * presenter reports back through the ProductListView callbacks (renderList, showProgress,
 * renderEmptyState and so on), which update the adapter. Each change in selection is forwarded to
 * chooseProductsToSuggestView as the presenter's selected count.
 */
package com.braretia.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.CircularProgressView;
import com.evnotra.commons.ui.widget.GridRecyclerView;
import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.evnotra.commons.util.MeasureUtils;
import com.braretia.R;
import com.braretia.internal.di.components.ChooseProductsToSuggestComponent;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.model.product.TemplateCart;
import com.braretia.presentation.activity.ChooseProductsToSuggestView;
import com.braretia.presentation.adapter.ChooseProductsToSuggestAdapter;
import com.braretia.presentation.adapter.EndlessScrollListener;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.model.filter.ProductListFilter;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.product.ProductListPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

public class ChooseProductsToSuggestFragment extends Fragment implements
        ProductListView<ProductViewModel>, ChooseProductsToSuggestAdapter.OnProductSuggestClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Callback contract for a host that reacts to a chosen product, shows an error view and
     * supplies the current search query.
     */
    public interface OnProductSelectedListener {
        void onProductSelected (ProductViewModel product);
        void showErrorView();
        String getCurrentQuery();
    }

    private static final String SAVED_INSTANCE_PRESENTER = "savedInstancePresenter";

    @Inject
    ProductListPresenter presenter;

    @BindView(R.id.recycler_product) public GridRecyclerView recyclerProduct;
    @BindView(R.id.progress_view) CircularProgressView progressLoading;
    @BindView(R.id.swipe_refresh_product) SwipeRefreshLayout swipeProduct;
    @Inject ChooseProductsToSuggestAdapter chooseProductsToSuggestAdapter;
    @Inject ChooseProductsToSuggestView chooseProductsToSuggestView;
    @Inject Navigator navigator;

    /**
     * Set only when the fragment was created with an "extraProductViewModel" argument; while it is
     * null, the first rendered page hides the share container.
     */
    private ProductViewModel firstSelectedProduct;

    public static ChooseProductsToSuggestFragment newInstance() {
        return new ChooseProductsToSuggestFragment();
    }

    /**
     * The argument key must match the one init reads back ("extraProductViewModel"), or the
     * preselected product is silently ignored.
     */
    public static ChooseProductsToSuggestFragment newInstanceWithProductViewModel(ProductViewModel productViewModel) {
        Bundle b = new Bundle();
        b.putSerializable("extraProductViewModel", productViewModel);

        ChooseProductsToSuggestFragment f = new ChooseProductsToSuggestFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Stored under "templateCart"; init detects it with containsKey rather than a null check.
     */
    public static ChooseProductsToSuggestFragment newInstanceWithTemplateCart(TemplateCart templateCart) {
        Bundle b = new Bundle();
        b.putSerializable("templateCart", templateCart);

        ChooseProductsToSuggestFragment f = new ChooseProductsToSuggestFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here so that presenter, adapter, view and navigator are set before
        // onCreateView calls init, which dereferences all of them.
        getComponent().inject(this);
    }

    /**
     * Requires the host activity to implement ComponentProvider and to return a
     * ChooseProductsToSuggestComponent; any other host fails these casts with a
     * ClassCastException.
     */
    private ChooseProductsToSuggestComponent getComponent() {
        return (ChooseProductsToSuggestComponent) ((ComponentProvider) getActivity()).getComponent();
    }

    /**
     * Each lifecycle callback here calls super first, then forwards the same event to the
     * presenter.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_products_to_suggest, container, false);
        // Binding must come before init, because init reads recyclerProduct and swipeProduct right
        // away.
        ButterKnife.bind(this, view);
        init(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {

        // The click listener and the item size are set on the adapter before it is attached to the
        // recycler, so the first bound items already use the screen width.
        setupAdapter();
        recyclerProduct.addOnScrollListener(new EndlessScrollListener(presenter.getEndlessCallback()));
        recyclerProduct.setAdapter(chooseProductsToSuggestAdapter);
        ((GridLayoutManager) recyclerProduct.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // While the adapter reports an empty list, every position gets a span size of 2,
                // otherwise 1; for example, one empty-state row gets span size 2, while product
                // cells get 1 each.
                return chooseProductsToSuggestAdapter.isEmptyList() ? 2 : 1;
            }
        });
        // The view is attached before onCreate, and the query, filter, first product and template
        // cart are all handed over before the presenter either restores state or calls
        // findProducts below.
        presenter.setView(this);
        presenter.onCreate();
        presenter.setCurrentQuery(chooseProductsToSuggestView.getCurrentQuery());

        presenter.setProductListFilter(ProductListFilter.IN_SALE);

        // The value is read only when the key holds a non-null value, so the plain newInstance
        // path leaves firstSelectedProduct null.
        if (getArguments() != null && getArguments().getSerializable("extraProductViewModel") != null) {
            firstSelectedProduct = (ProductViewModel) getArguments().getSerializable("extraProductViewModel");
            presenter.setFirstSelectedProduct(firstSelectedProduct);
        }

        if (getArguments() != null && getArguments().containsKey("templateCart")) {
            TemplateCart templateCart = (TemplateCart) getArguments().getSerializable("templateCart");
            presenter.setTemplateCart(templateCart);
        }

        // After a recreation, the state saved in onSaveInstanceState is restored instead of
        // starting a new search; only a first creation calls findProducts.
        if (savedInstanceState != null) {
            presenter.restorePresenterState(savedInstanceState.getBundle(SAVED_INSTANCE_PRESENTER));
        } else {
            presenter.findProducts();
        }
        // The refresh listener is attached last, after the presenter has been configured.
        swipeProduct.setOnRefreshListener(this);
    }

    /**
     * Hides the share container only when no product was preselected through the arguments.
     */
    public void hideShareContainerForConversation() {
        if (firstSelectedProduct == null) {
            chooseProductsToSuggestView.hideShareContainer();
        }
    }

    /**
     * Pushes the presenter's current selected count to the host view; called after every change to
     * the list or the selection.
     */
    private void notifyChangeSelectedProducts() {
        chooseProductsToSuggestView.onChangeSelectedProducts(presenter.getSelectedProductsCount());
    }

    private void setupAdapter() {
        chooseProductsToSuggestAdapter.setOnProductSuggestClickListener(this);
        chooseProductsToSuggestAdapter.setItemSize(MeasureUtils.getScreenMetrics(getActivity()).widthPixels);
    }

    /**
     * Does nothing before onAttach has injected the presenter. Otherwise it clears the selection,
     * redraws every item and reports the new count.
     */
    public void clearSelectedProducts() {
        if (presenter != null) {
            presenter.removeAllSelectedProducts();
            chooseProductsToSuggestAdapter.notifyDataSetChanged();
            notifyChangeSelectedProducts();
        }
    }

    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under SAVED_INSTANCE_PRESENTER, the key init reads from when savedInstanceState is
        // non-null.
        outState.putBundle(SAVED_INSTANCE_PRESENTER, presenter.getPresenterState());
    }

    @Override
    public void renderList(ArrayList<ProductViewModel> list) {
        // The adapter is checked before the new items are added, so the share container can only
        // be hidden when the first page arrives into an empty adapter.
        if (chooseProductsToSuggestAdapter.isEmptyList()) {
            hideShareContainerForConversation();
        }
        chooseProductsToSuggestAdapter.addProducts(list);
        notifyChangeSelectedProducts();
    }

    @Override
    public void onFetchedProductImages(String error, ArrayList<GalleryPhoto> images) {
        // Not implemented
    }

    @Override
    public void showProgress() {
        // Loading is shown as a row added to the adapter, while hideProgress hides the separate
        // progressLoading view and the swipe spinner.
        chooseProductsToSuggestAdapter.addLoading();
    }

    @Override
    public void hideProgress() {
        progressLoading.setVisibility(View.GONE);
        // Stops the pull-to-refresh spinner that onRefresh's reload left running.
        swipeProduct.setRefreshing(false);
    }

    @Override
    public void onProductImagesListMessage(String message) {
        // Not implemented
    }

    @Override
    public void renderEmptyState() {
        hideShareContainer();
        chooseProductsToSuggestAdapter.emptyState();
    }

    @Override
    public void renderEmptySearch() {
        hideShareContainer();
        chooseProductsToSuggestAdapter.emptySearch();
    }

    @Override
    public Activity getActivityForView() {
        return getActivity();
    }

    @Override
    public void hideShareContainer() {
        chooseProductsToSuggestView.hideShareContainer();
    }

    @Override
    public void showShareContainer() {
        chooseProductsToSuggestView.showShareContainer();
    }

    @Override
    public void goToLogin() {
        navigator.navigateToLoginAndClose(getActivity());
    }

    @Override
    public void serverError() {
        chooseProductsToSuggestView.showErrorView();
    }

    @Override
    public void onProductClick(ProductViewModel product) {
        // The presenter call is chosen from the state before the click. For example, an unselected
        // product is added and then toggled to selected; a selected one is removed and then
        // toggled off.
        if (product.isSelected()) {
            presenter.removeSelectedProduct(product);
        } else {
            presenter.addSelectedProduct(product);
        }
        product.toggleSelected();
        // Every item is redrawn rather than just the clicked one, then the host receives the
        // updated count.
        chooseProductsToSuggestAdapter.notifyDataSetChanged();
        notifyChangeSelectedProducts();
    }

    @Override
    public void onSearchClearResults() {
        chooseProductsToSuggestAdapter.clearProducts();
    }

    @Override
    public void onRefresh() {
        // The old items are dropped before the reload, so renderList appends new results to an
        // empty adapter.
        chooseProductsToSuggestAdapter.clearProducts();
        presenter.reloadData();
    }
}
