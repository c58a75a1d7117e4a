/*
 * Groups the two sub-filters that split cancelled orders by the side that cancelled them. Each one
 * supplies a fixed subFilter query string and a title resource.
 */
package com.braretia.presentation.model.filter;

import com.braretia.R;

class CancelOrder extends CommonOrderSubFilter {
    public static class CancelByBuyerFilter implements OrderSubFilter {

        @Override
        public String getQueryString() {
            // The query string starts with "?", so it must be appended to a URL that has no query
            // part yet.
            return "?subFilter=CANCEL_BUYER";
        }

        @Override
        public int getTitleStringRes() {
            return R.string.by_buyer;
        }
    }

    public static class CancelBySellerFilter implements OrderSubFilter {

        @Override
        public String getQueryString() {
            return "?subFilter=CANCEL_SELLER";
        }

        @Override
        public int getTitleStringRes() {
            return R.string.by_seller;
        }
    }
}
