/*
 * Prepares and sends a suggestion of the products selected in ProductSuggestList. It either sends
 * them straight into a conversation or makes a share request whose returned link is later
 * formatted for each target app. init reads the first selected product and the template cart from
 * a Bundle. setView must come before the callbacks, and the share link exists only after
 * onShareInfoSuccess stores it.
 */
package com.braretia.presentation.presenter;

import android.os.Bundle;

import com.evnotra.commons.ui.widget.share.App;
import com.braretia.data.ProductShare;
import com.braretia.data.client.ProductSuggestClient;
import com.braretia.model.product.TemplateCart;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.presenter.product.ProductSuggestList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductSuggestPresenter implements ShareInfoCallback.OnShareInfoListener {

    private ProductSuggest.View view;
    private TemplateCart templateCart;
    private ProductViewModel firstSelectedProduct;
    private ProductSuggestClient productSuggestClient;
    private String shareUrl;
    private ProductSuggestList productSuggestList;

    @Inject
    public ProductSuggestPresenter(ProductSuggestClient productSuggestClient, ProductSuggestList productSuggestList) {
        this.productSuggestClient = productSuggestClient;
        this.productSuggestList = productSuggestList;
    }

    public void init(Bundle bundle) {
        // A null Bundle or an absent key leaves the matching field null.
        if (bundle != null) {
            if (bundle.containsKey("extraProductViewModel")) {
                this.firstSelectedProduct = (ProductViewModel) bundle.getSerializable("extraProductViewModel");
            }
            if (bundle.containsKey("templateCart")) {
                this.templateCart = (TemplateCart) bundle.getSerializable("templateCart");
            }
        }
    }

    public ProductViewModel getFirstSelectedProduct() {
        return this.firstSelectedProduct;
    }

    public TemplateCart getTemplateCart() {
        return this.templateCart;
    }

    public void setView(ProductSuggest.View view) {
        this.view = view;
    }

    public void shareProducts(String shareMessage) {
        // With no view, or a view that is not in a conversation, the share request path is used.
        if (view != null && view.isFromConversation()) {
            List<String> list = new ArrayList<>();
            // Only product URLs are sent to a conversation, in the selection's iteration order.
            for (ProductViewModel product : productSuggestList.getSelectedProducts()) {
                list.add(product.getProductUrl());
            }
            view.sendProductsToConversation(shareMessage, list);
        } else {
            ProductShare productShare = new ProductShare.Builder()
                    .withSelectedProducts(productSuggestList.getSelectedProducts())
                    .withMessage(shareMessage)
                    .build();
            // The presenter is the callback for the result; a null template cart sends a null id.
            productSuggestClient.shareProducts(productShare,  this, templateCart == null ?  null : templateCart.getId());
        }
    }

    public void onAppSelected(App app, String shareMessage) {
        String shareProductUrlFormatted = getFormattedUrl(app.getAppPackage(), shareMessage);
        this.view.openSelectedApp(app, shareProductUrlFormatted);
    }

    public void onWidgetSelected(App app, String shareMessage) {
        // The package is always the widget constant, whatever package the chosen app has, while
        // that app is still the one opened.
        String packageName = App.ShareApplicationPackage.WHATSAPP_WIDGET.getPackageName();
        String shareProductUrlFormatted = getFormattedUrl(packageName, shareMessage);
        this.view.openSelectedApp(app, shareProductUrlFormatted);
    }

    public String getFormattedUrl(String packageName, String shareMessage) {
        // Relies on shareUrl set by onShareInfoSuccess; before that, %s writes null. Example:
        // message Hi, shareUrl u and package p give "Hi
        // u?shareOrigin=p&utm_source=...&utm_medium=p", with the package used twice.
        return String.format("%s %s?shareOrigin=%s&utm_source=talk7_android&utm_medium=%s",
                shareMessage, shareUrl, packageName, packageName);
    }

    @Override
    public void onShareInfoError() {
        this.view.showError();
    }

    @Override
    public void onShareInfoSuccess(String shareUrl) {
        // Stored before showCustomShare so that app choices made on that screen can format the
        // link.
        this.shareUrl = shareUrl;
        this.view.showCustomShare();
    }
}
