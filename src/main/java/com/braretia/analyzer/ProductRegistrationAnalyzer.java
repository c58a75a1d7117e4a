package com.braretia.analyzer;

/**
 * Limits of the product registration picture grid: up to ten pictures, five per row, so the
 * pictures fill the grid's two rows.
 */
public class ProductRegistrationAnalyzer {

    private static final int MAXIMUM_PRODUCT_PICTURES = 10;
    private static final int LAYOUT_ITEMS_PER_ROW = 5;

    public int getMaximumProductPictureRegister() {
        return MAXIMUM_PRODUCT_PICTURES;
    }

    public int getLayoutItemsPerRow() {
        return LAYOUT_ITEMS_PER_ROW;
    }
}
