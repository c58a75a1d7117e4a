/*
 * Extends the generic ListView contract with the callbacks a product list screen receives: showing
 * or hiding its share area, sending the user to login, search result states, and the outcome of
 * loading a product's photos. It also gives access to the hosting Activity.
 */
package com.braretia.presentation.fragment;

import android.app.Activity;

import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;

import java.util.ArrayList;

public interface ProductListView<T> extends ListView<T> {

  void hideShareContainer();

  void showShareContainer();

  void goToLogin();

  void renderEmptySearch();

  void onSearchClearResults();

  void onFetchedProductImages(String productId, ArrayList<GalleryPhoto> photos);

  void onProductImagesListMessage(String message);

  Activity getActivityForView();
}
