/*
 * Feeds a RecyclerView with a paged list of products, shown as full product rows or draft rows. A
 * null entry at the end stands for a loading row, and two flags replace the whole list with one
 * empty-state row. Callers use addLoading while a page is requested and addProducts when it
 * arrives, and addProducts drops the loading entry before appending. getItemViewType picks the row
 * kind from the flags and the entry, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills only product and draft rows, whose holders report taps with their stored
 * product model.
 */
package com.braretia.presentation.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.util.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.model.ProductViewModel;

import java.io.File;
import java.util.ArrayList;

public class ProductListAdapter extends EmptyStateRecyclerViewAdapter {

    /**
     * Negative view-type ids for the four row kinds this class picks itself; any other type falls
     * to the default layout in onCreateViewHolder.
     */
    private final int LOADING = -1;
    private final int EMPTY_SEARCH = -2;
    private final int PRODUCT_ITEM = -3;
    private final int DRAFT = -4;

    /**
     * Row count used while either empty flag is set, so exactly one state row is shown.
     */
    private final int EMPTY_STATE_COUNT = 1;

    /**
     * May hold one trailing null as the loading marker between addLoading and the next
     * addProducts.
     */
    private ArrayList<ProductViewModel> products = new ArrayList<>();
    private OnProductClickListener onProductClickListener;

    /**
     * Set by emptyState or by an empty first page; clearProducts leaves it unchanged.
     */
    private boolean forceEmptyState = false;

    /**
     * Set only by emptySearch and cleared by clearProducts; while set, it wins over every other
     * row kind.
     */
    private boolean isEmptySearch = false;

    public interface OnProductClickListener {
        void onProductClick(ProductViewModel product);
    }

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    public void addProducts(ArrayList<ProductViewModel> products) {
        // The loading null must go first, or the isEmpty check below would count it and the new
        // page would land after it.
        removeLoading();
        // An empty page switches to the single empty-state row only when the list holds nothing
        // yet, while a non-empty page clears that flag.
        this.forceEmptyState = this.products.isEmpty() && products.isEmpty();
        this.products.addAll(products);
        // A full refresh instead of an insert notice, because the loading row and the empty-state
        // flag may both have changed.
        notifyDataSetChanged();
    }

    public void clearProducts(){
        this.products.clear();
        // forceEmptyState is not reset here, so a prior empty state keeps the count at one until
        // addProducts recomputes it.
        isEmptySearch = false;
        notifyDataSetChanged();
    }

    public void removeItemAndNotify(ProductViewModel product) {
        // Found by equals; a product not in the list gives -1, and remove then throws
        // IndexOutOfBoundsException.
        int index = this.products.indexOf(product);
        this.products.remove(index);
        // Removing the last product switches to the single empty-state row with a full refresh
        // instead of an animated removal.
        if (products.isEmpty()) {
            emptyState();
        } else {
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in priority order: empty search, empty list, loading marker, draft, then
        // ordinary product.
        if (isEmptySearch) {
            return EMPTY_SEARCH;
        }
        if (isEmptyList()){
            return super.getItemViewType(position);
        }
        // A null entry is the loading marker that addLoading appended.
        if (products != null && !isEmptyList() && products.get(position) == null) {
            return LOADING;
        }
        if (products.get(position).isDraft()){
            return DRAFT;
        }
        return PRODUCT_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType){
            case LOADING:
                viewHolder = new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_loading, parent, false));
                break;
            case PRODUCT_ITEM:
                viewHolder = new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_product, parent, false));
                break;
            case DRAFT:
                viewHolder = new DraftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_product_draft, parent, false));
                break;
            case EMPTY_SEARCH:
                viewHolder = new EmptyViewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_empty_product_search, parent, false));
                break;
            // Any other type, including whatever the superclass returns for an empty list, gets
            // the empty-products cell.
            default:
                viewHolder = new EmptyViewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_empty_products, parent, false));
                break;
        }
        return viewHolder;
    }

    public void addLoading(){
        // The marker is added only after at least one product, so an empty list never shows a lone
        // loading row.
        if (products != null && !products.isEmpty()) {
            products.add(null);
            notifyDataSetChanged();
        }
    }

    private void removeLoading(){
        // On an empty list lastOfList is -1, but the isEmpty check short-circuits before get is
        // reached.
        int lastOfList = products.size() - 1;
        if (!products.isEmpty() && products.get(lastOfList) == null){
            products.remove(lastOfList);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading and empty-state holders carry no data and get no binding.
        if (holder instanceof ProductViewHolder){
            applyProductViewHolder((ProductViewHolder) holder, position);
        } else if (holder instanceof DraftViewHolder) {
            applyDraftViewHolder((DraftViewHolder) holder, position);
        }
    }

    @Override
    public boolean isEmptyList() {
        return this.products.isEmpty();
    }

    private void applyProductViewHolder(ProductViewHolder holder, int position) {
        ProductViewModel product = products.get(position);
        if(product.hasPictureUrl()) {
            holder.picture.setImageURI(product.getPictureUri());
        } else {
            // The placeholder is set and the URI cleared so a recycled holder does not keep the
            // previous product's picture.
            holder.picture.getHierarchy().setPlaceholderImage(R.drawable.avatar_product);
            holder.picture.setImageURI("");
        }
        holder.price.setText(product.getPrice());
        holder.productionType.setText(product.getProductionType());
        holder.shipmentType.setText(product.getShipmentType());
        holder.title.setText(product.getTitle());
        holder.advertisementType.setText(product.getAdvertisementName());
        // Kept on the holder so a tap reports the product this row now shows.
        holder.productViewModel = product;

        // Both branches set visibility because holders are reused across products.
        if (product.isMainPictureProcessing()) {
            holder.processingTag.setVisibility(View.VISIBLE);
        } else {
            holder.processingTag.setVisibility(View.GONE);
        }
    }

    private void applyDraftViewHolder(ProductListAdapter.DraftViewHolder holder, int position){
        ProductViewModel product = products.get(position);
        Uri draftUri = getDraftPhotoUri(product);
        holder.picture.setImageURI(draftUri);
        holder.title.setText(product.getTitle());
        holder.productViewModel = product;
    }

    @Override
    public int getItemCount() {
        // With either flag set the count is 1 whatever the list holds; forceEmptyState with three
        // products still shows one row.
        return forceEmptyState || isEmptySearch ? EMPTY_STATE_COUNT : products.size();
    }

    public void emptyState() {
        forceEmptyState = true;
        notifyDataSetChanged();
    }

    public void emptySearch() {
        this.isEmptySearch = true;
        notifyDataSetChanged();
    }

    /**
     * Returns the cached local file while the draft's main picture is still processing and the
     * file exists; in every other case it deletes the cached file and returns the product's own
     * picture URI.
     */
    private Uri getDraftPhotoUri(ProductViewModel product) {
        File draftImage = ImageUtils.getCachedImageFile(product.getMainPictureName(), Talk7Application.getApplication());
        if (draftImage.exists() && product.isMainPictureProcessing()) {
            return Uri.parse("file://" + draftImage.getPath());
        }
        // The cached copy is no longer needed once the picture is processed
        Uri pictureUri = product.getPictureUri();
        ImageUtils.removeCachedImageFile(draftImage);
        return pictureUri;
    }

    /**
     * Plain holder for the cell_loading layout; nothing is bound to it.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder{
        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.picture)
        public SimpleDraweeView picture;
        @BindView(R.id.price)
        public TextView price;
        @BindView(R.id.production_type)
        public TextView productionType;
        @BindView(R.id.shipment_type)
        public TextView shipmentType;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.processing_tag)
        public TextView processingTag;
        @BindView(R.id.ad_type)
        TextView advertisementType;

        /**
         * Set in applyProductViewHolder; null until the first bind.
         */
        ProductViewModel productViewModel;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener has been set.
            if (onProductClickListener != null) {
                onProductClickListener.onProductClick(productViewModel);
            }
        }
    }

    public class DraftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.picture)
        public SimpleDraweeView picture;
        @BindView(R.id.title)
        public TextView title;

        /**
         * Set in applyDraftViewHolder and sent to the same listener as product rows, so the
         * listener receives drafts too.
         */
        ProductViewModel productViewModel;

        DraftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onProductClickListener != null) {
                onProductClickListener.onProductClick(productViewModel);
            }
        }
    }
}
