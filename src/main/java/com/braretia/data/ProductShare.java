/*
 * Request body for sharing products, which Gson writes as JSON under the names productWebCodes and
 * shareMessage. The constructor keeps only each product's web code, in iteration order. Builder
 * just collects the two arguments for the constructor.
 */
package com.braretia.data;

import com.google.gson.annotations.SerializedName;
import com.braretia.presentation.model.ProductViewModel;

import java.util.ArrayList;
import java.util.Collection;

public class ProductShare {

    @SerializedName("productWebCodes")
    final Collection<String> selectedProducts = new ArrayList<>();

    @SerializedName("shareMessage")
    final String message;

    public ProductShare(Collection<ProductViewModel> selectedProducts, String message) {
        // Iterating the collection means build() throws a NullPointerException if
        // withSelectedProducts was never called; an empty collection gives an empty list.
        for (ProductViewModel product : selectedProducts) {
            this.selectedProducts.add(product.getWebCode());
        }

        this.message = message;
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter what gets serialized.
     */
    public Collection<String> getSelectedProducts() {
        return selectedProducts;
    }

    public String getMessage() {
        return message;
    }

    public static class Builder {

        private Collection<ProductViewModel> selectedProducts;
        private String message;

        public Builder withSelectedProducts(Collection<ProductViewModel> selectedProducts) {
            this.selectedProducts = selectedProducts;
            return this;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public ProductShare build() {
            return new ProductShare(selectedProducts, message);
        }

    }
}
