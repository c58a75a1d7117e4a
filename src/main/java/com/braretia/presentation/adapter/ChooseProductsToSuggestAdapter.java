/*
 * RecyclerView adapter for a grid of suggestible products with paging and two empty states.
 * addProducts appends a page and first removes any trailing loading placeholder, while addLoading
 * appends a null entry that getItemViewType turns into a spinner cell. The flags forceEmptyState
 * and isEmptySearch shrink the list to one cell, and isEmptySearch takes precedence. Taps on a
 * product cell go to the registered OnProductSuggestClickListener together with that cell's bound
 * model.
 */
package com.braretia.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.CircularProgressView;
import com.evnotra.message.ui.widgets.ProgressDraweeView;
import com.braretia.R;
import com.braretia.presentation.model.ProductViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseProductsToSuggestAdapter extends EmptyStateRecyclerViewAdapter {
    /**
     * A null entry in products is the loading sentinel, found by identity comparison.
     */
    private static final ProductViewModel PROGRESS_ITEM = null;
    /**
     * View type codes are negative and differ from the parent's EMPTY_VIEW (-10), so the default
     * branch in onCreateViewHolder catches the plain empty state.
     */
    private static final int PRODUCT_ITEM = -3;
    private static final int LOADING = -1;
    private static final int EMPTY_SEARCH = -2;
    private static final int EMPTY_STATE_COUNT = 1;

    private List<ProductViewModel> products = new ArrayList<>();
    private OnProductSuggestClickListener onProductSuggestClickListener;
    /**
     * Set by addProducts when the first page arrives empty, or by emptyState.
     */
    private boolean forceEmptyState = false;
    private boolean isEmptySearch = false;
    /**
     * Edge length in pixels for each product picture; stays 0 until setItemSize is called.
     */
    private int itemSize;

    public interface OnProductSuggestClickListener {
        void onProductClick(ProductViewModel productViewModel);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ProductViewModel productViewModel;

        @BindView(R.id.picture)
        public ProgressDraweeView picture;

        @BindView(R.id.price)
        public TextView price;

        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.selected_layer)
        public ImageView selectedLayer;

        @BindView(R.id.progress)
        CircularProgressView progress;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

            // getItemCount and itemSize belong to the outer adapter, so the picture is sized to
            // itemSize×itemSize only when the adapter reports at least one row.
            if (getItemCount() > 0) {
                picture.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
            }
        }

        @Override
        public void onClick(View view) {
            // A null listener makes taps do nothing.
            if (onProductSuggestClickListener != null) {
                onProductSuggestClickListener.onProductClick(productViewModel);
            }
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The empty-search cell wins over every other state, whatever products holds.
        if (isEmptySearch) {
            return EMPTY_SEARCH;
        }

        // With no products the parent's EMPTY_VIEW type is used.
        if (isEmptyList()) {
            return super.getItemViewType(position);
        } else if (products != null && products.get(position) == PROGRESS_ITEM) {
            return LOADING;
        } else {
            return PRODUCT_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PRODUCT_ITEM:
                return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_suggest_product, parent, false));
            case LOADING:
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_loading, parent, false));
            case EMPTY_SEARCH:
                return new EmptyViewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_empty_product_search, parent, false));
            // Handles EMPTY_VIEW, the code the parent returns when the list is empty.
            default:
                return new EmptyViewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_empty_products, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Loading and empty cells have no data, so only product cells are bound.
        if (viewHolder instanceof ProductViewHolder) {
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            applyProductViewHolder(holder, position);
        }
    }

    /**
     * The spinner is appended only after at least one product, so an empty first load shows no
     * loading cell.
     */
    public void addLoading() {
        if (products != null && !products.isEmpty()) {
            products.add(PROGRESS_ITEM);
            notifyDataSetChanged();
        }
    }

    private void removeLoading() {
        int position = products.size() - 1;
        // The isEmpty check comes first, so get(-1) is never reached on an empty list.
        if (!products.isEmpty() && products.get(position) == PROGRESS_ITEM) {
            products.remove(position);
        }
    }

    public void setOnProductSuggestClickListener(OnProductSuggestClickListener listener) {
        this.onProductSuggestClickListener = listener;
    }

    public void addProducts(List<ProductViewModel> products) {
        // Removing the old spinner first keeps it from staying between pages.
        removeLoading();
        // Example: an empty first page with no stored products sets the flag, while an empty later
        // page clears it and the existing items stay visible.
        forceEmptyState = products.isEmpty() && this.products.isEmpty();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Only isEmptySearch is reset; forceEmptyState keeps its last value until addProducts or
     * emptySearch changes it.
     */
    public void clearProducts() {
        this.products.clear();
        isEmptySearch = false;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmptyList() {
        return products.isEmpty();
    }

    private void applyProductViewHolder(ProductViewHolder holder, int position) {
        ProductViewModel product = products.get(position);
        holder.productViewModel = product;
        holder.price.setText(product.getPrice());
        holder.title.setText(product.getTitle());
        // Without a URL the placeholder is set and the URI is emptied, which also clears any image
        // left from a recycled cell.
        if (!product.hasPictureUrl()) {
            holder.picture.getHierarchy().setPlaceholderImage(R.drawable.avatar_product);
            holder.picture.setImageURI("");
        } else {
            holder.progress.setVisibility(View.VISIBLE);
            // The spinner is shown while loading; the callback passed here applies the same
            // placeholder and empty URI.
            holder.picture.setUriWithProgress(product.getSuggestPictureUri(), holder.progress, () -> {
                holder.picture.getHierarchy().setPlaceholderImage(R.drawable.avatar_product);
                holder.picture.setImageURI("");
            });
        }
        if (holder.productViewModel.isSelected()) {
            holder.selectedLayer.setVisibility(View.VISIBLE);
        } else {
            holder.selectedLayer.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Example: with isEmptySearch set, the count is 1 even if 20 products are stored; with
        // neither flag set, 20 products give 20.
        return forceEmptyState || isEmptySearch ? EMPTY_STATE_COUNT : products.size();
    }

    public void emptyState() {
        this.isEmptySearch = false;
        this.forceEmptyState = true;
        notifyDataSetChanged();
    }

    public void emptySearch() {
        this.isEmptySearch = true;
        this.forceEmptyState = false;
        notifyDataSetChanged();
    }

    /**
     * Half the given width, e.g. 720 becomes 360; holders created before this call keep the old
     * size.
     */
    public void setItemSize(int itemWidth) {
        itemSize = itemWidth / 2;
    }
}
