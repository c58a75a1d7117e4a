package com.evnotra.message.ui.adapter;

/**
 * Implemented by the conversation's activity to open a product shown in a message.
 */
public interface OnProductClickListener {
    void onProductClick(String productUrl);
}
