/*
 * Product list tabs, each tied to a fixed tab position and a title resource. getByPosition turns a
 * tab position back into a constant.
 */
package com.braretia.presentation.model.filter;

import com.braretia.R;

public enum ProductListFilter {
    IN_SALE(0, R.string.in_sale_filter),
    OUT_OF_STOCK(1, R.string.unavailable_filter),
    ALL_PRODUCTS(2, R.string.all_products_filter);

    /**
     * Each position is unique among the constants, so at most one constant matches in
     * getByPosition.
     */
    private final int position;
    private final int title;

    ProductListFilter(int position, int title) {
        this.position = position;
        this.title = title;
    }

    /**
     * Checks every constant for a matching position. An unmatched position, such as 5 or -1, gives
     * IN_SALE.
     */
    public static ProductListFilter getByPosition(int position) {
        for (ProductListFilter productListFilter : values()) {
            if (productListFilter.position == position)
                return productListFilter;
        }
        return IN_SALE;
    }

    public int getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }
}
