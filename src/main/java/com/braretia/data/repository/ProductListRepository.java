/*
 * Turns ProductClient results into presentation models for one listener: product pages become
 * ProductListResultViewModel, status codes become Elo7Error and image lists become GalleryPhoto
 * lists. The constructor registers this object as the client's listener, so every response passes
 * through the callbacks here. The repository listener has to be set before a response arrives,
 * since each callback uses it without a null check.
 */
package com.braretia.data.repository;

import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.braretia.data.WebCode;
import com.braretia.data.client.ProductClient;
import com.braretia.model.product.ProductListResult;
import com.braretia.model.product.TemplateCart;
import com.braretia.model.product.edit.ProductPictures;
import com.braretia.presentation.model.Elo7Error;
import com.braretia.presentation.model.ProductListResultViewModel;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.model.filter.ProductListFilter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductListRepository implements ProductClient.OnProductClientListener {

    private final ProductClient client;
    private OnProductListRepositoryListener onProductListRepositoryListener;

    @Inject
    public ProductListRepository(ProductClient client) {
        this.client = client;
        this.client.setOnProductClientListener(this);
    }

    public void setOnProductListRepositoryListener(OnProductListRepositoryListener onProductListRepositoryListener) {
        this.onProductListRepositoryListener = onProductListRepositoryListener;
    }

    /**
     * With no product name this goes through findAllProductsInPage; a null templateCart sends a
     * null id instead of reading one.
     */
    public void findProductsOnPage(ProductListFilter filter, int page, TemplateCart templateCart) {
        client.findAllProductsInPage(filter, page, templateCart == null ? null : templateCart.getId());
    }

    public void findProductsOnPage(String productName, ProductListFilter filter, int page, TemplateCart templateCart) {
        client.findProducts(productName, filter, page, templateCart == null ? null : templateCart.getId());
    }

    /**
     * Same as the overload above with no template cart, passing a null id.
     */
    public void findProductsOnPage(String productName, ProductListFilter filter, int page) {
        client.findProducts(productName, filter, page, null);
    }


    @Override
    public void onProductsFetched(ProductListResult productListResult) {
        onProductListRepositoryListener.onProductListReceived(new ProductListResultViewModel(productListResult));

    }

    @Override
    public void onError(int status) {
        // The int status is mapped to an Elo7Error.Status by getStatusFromStatusCode.
        Elo7Error error = new Elo7Error(Elo7Error.Status.getStatusFromStatusCode(status));
        onProductListRepositoryListener.onError(error);
    }

    @Override
    public void onProductImagesFetch(ProductPictures productPictures) {
        ArrayList<GalleryPhoto> galleryPhotos = new ArrayList<>();
        List<ProductPictures.Picture> pictures = productPictures.getPictures();
        // Each picture gets its index in the server's list, so three pictures become photos 0, 1
        // and 2 in the same order.
        for (int i = 0; i < pictures.size(); i++) {
            galleryPhotos.add(pictures.get(i).toGalleryPhoto(i));
        }

        onProductListRepositoryListener.onFetchProductImagesList(productPictures.getProductId(), galleryPhotos);
    }

    @Override
    public void onProductImagesMessage(String message) {
        onProductListRepositoryListener.onProductImagesMessage(message);
    }

    public void removeProduct(WebCode webCode) {
        client.removeProduct(webCode);
    }

    public void fetchProductImagesList(ProductViewModel productViewModel) {
        // The view model's webcode text is wrapped in a WebCode for the client request.
        client.fetchProductImages(new WebCode(productViewModel.getWebCode()));

    }

    public interface OnProductListRepositoryListener {

        void onProductListReceived(ProductListResultViewModel productListResultViewModel);

        void onError(Elo7Error error);

        void onProductImagesMessage(String message);

        void onFetchProductImagesList(String productWebcode, ArrayList<GalleryPhoto> galleryPhotos);
    }
}
