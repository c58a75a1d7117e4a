/*
 * Nests the View contract for suggesting products: showing a custom share, sending product ids to
 * a conversation, opening a chosen App, or showing an error.
 */
package com.braretia.presentation.presenter;

import com.evnotra.commons.ui.widget.share.App;

import java.util.List;

public interface ProductSuggest {

    interface View {

        void showCustomShare();

        boolean isFromConversation();

        void sendProductsToConversation(String conversationId, List<String> productsIds);

        void openSelectedApp(App appToSendProduct, String utmTerm);

        void showError();
    }
}
