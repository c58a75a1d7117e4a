/*
 * Display form of one Product. Its values are copied into fields once, and draft products have
 * their price, production and shipment fields blanked. A second constructor takes every value
 * directly, with no draft handling. Only the selected flag can change after construction. Equality
 * and hashing depend on webCode alone, so collections treat two models of the same product as one
 * element.
 */
package com.braretia.presentation.model;

import android.net.Uri;
import android.text.TextUtils;

import com.braretia.model.product.Advertisement;
import com.braretia.model.product.MainPicture;
import com.braretia.model.product.Product;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductViewModel implements Serializable {
    private final String pictureUrl;
    private final String price;
    private final String productUrl;
    private final String productionTimeOrQuantity;
    private final String productionType;
    private final String shipmentType;
    private final String title;
    private final String webCode;
    private final boolean isDraft;
    private final String productEditDetailsUrl;
    private final MainPicture mainPicture;
    /**
     * The only mutable field. setSelected and toggleSelected change it, and it plays no part in
     * equals or hashCode.
     */
    private boolean selected;
    private final Advertisement advertisement;

    public ProductViewModel(Product product) {
        productUrl = product.getProductUrl();
        webCode = product.getWebCode();
        // A product counts as a draft only when its status is exactly "UNDER_CONSTRUCTION", and
        // the comparison is case-sensitive. The status must be non-null, because equals is called
        // on it.
        isDraft = product.getStatus().equals("UNDER_CONSTRUCTION");
        title = product.getTitle();
        pictureUrl = product.getPictureUrl();
        productEditDetailsUrl = product.getProductEditDetailsUrl();
        mainPicture = product.getMainPicture();
        selected = product.isSelected();
        advertisement = product.getAdvertisement();

        // For drafts, these four fields are set to "" and are never read from the product, so a
        // draft never shows a price or shipment text.
        if (isDraft) {
            price = "";
            productionTimeOrQuantity = "";
            productionType = "";
            shipmentType = "";
        } else {
            price = product.getPrice();
            productionTimeOrQuantity = product.getProductionTimeOrQuantity();
            productionType = product.getProductionType();
            shipmentType = product.getShipmentType();
        }
    }

    /**
     * Assigns every value exactly as given; unlike the Product constructor, it does not blank any
     * fields when isDraft is true.
     */
    public ProductViewModel(String pictureUrl, String price, String productUrl, String productionTimeOrQuantity, String productionType, String shipmentType, String title, String webCode, boolean isDraft, String productEditDetailsUrl, MainPicture mainPicture, boolean selected, Advertisement advertisement) {
        this.pictureUrl = pictureUrl;
        this.price = price;
        this.productUrl = productUrl;
        this.productionTimeOrQuantity = productionTimeOrQuantity;
        this.productionType = productionType;
        this.shipmentType = shipmentType;
        this.title = title;
        this.webCode = webCode;
        this.isDraft = isDraft;
        this.productEditDetailsUrl = productEditDetailsUrl;
        this.mainPicture = mainPicture;
        this.selected = selected;
        this.advertisement = advertisement;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Uri.parse requires a non-null pictureUrl; use hasPictureUrl to tell when a picture is
     * present.
     */
    public Uri getPictureUri() {
        return Uri.parse(pictureUrl);
    }

    /**
     * Replaces every "100x80" in the URL with "300x400"; for example, ".../100x80/a.jpg" becomes
     * ".../300x400/a.jpg". A URL without that text comes back unchanged.
     */
    public Uri getSuggestPictureUri() {
        return Uri.parse(pictureUrl.replace("100x80", "300x400"));
    }

    public String getPrice() {
        return price;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductionTimeOrQuantity() {
        return productionTimeOrQuantity;
    }

    public String getProductionType() {
        return productionType;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public String getTitle() {
        return title;
    }

    public String getWebCode() {
        return webCode;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public String getProductEditDetailsUrl() {
        return productEditDetailsUrl;
    }

    /**
     * Creates one model per product, in the same order, and always returns a new list. An empty
     * input gives an empty list.
     */
    public static ArrayList<ProductViewModel> convertViewModelFromProductList(ArrayList<Product> products) {
        ArrayList<ProductViewModel> productViewModels = new ArrayList<>();
        for (Product product : products) {
            productViewModels.add(new ProductViewModel(product));
        }
        return productViewModels;
    }

    public boolean hasPictureUrl() {
        // TextUtils.isEmpty treats both null and "" as having no picture.
        return !TextUtils.isEmpty(pictureUrl);
    }

    public String getMainPictureName() {
        // Builds the name as webCode, then a hyphen, then the picture id; webCode "AB12" with id 5
        // gives "AB12-5". Without a main picture the result is "".
        return mainPicture == null ? "" : String.format("%s-%s", webCode, mainPicture.getId());
    }

    public boolean isMainPictureProcessing() {
        return mainPicture != null && mainPicture.isProcessing();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Flips the current selection; calling it twice restores the original state.
     */
    public void toggleSelected() {
        this.selected = !selected;
    }

    public boolean hasAdvertisement() {
         return advertisement != null;
    }

    /**
     * Each advertisement getter returns "" when no advertisement exists, so callers need not check
     * hasAdvertisement first.
     */
    public String getAdvertisementTitle() {
        return advertisement == null ? "" : advertisement.getTitle();
    }

    public String getAdvertisementName() {
        return advertisement == null ? "" : advertisement.getName();
    }

    public String getAdvertisementUrl() {
        return advertisement == null ? "" : advertisement.getBannerURL();
    }

    /**
     * Two models are equal when their webCodes match, even if their titles, prices or selection
     * differ. The webCode must be non-null for equals to work.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductViewModel that = (ProductViewModel) o;
        return webCode.equals(that.webCode);
    }

    @Override
    public int hashCode() {
        return webCode.hashCode();
    }
}
