/*
 * Groups the two sub-filters that split finished orders by buyer or seller. Each one returns a
 * fixed subFilter query string and one of the same two title resources that the cancel filters
 * use.
 */
package com.braretia.presentation.model.filter;

import com.braretia.R;

class ClosedOrder extends CommonOrderSubFilter {
    public static class FinishByBuyerFilter implements OrderSubFilter {

        @Override
        public String getQueryString() {
            // The query string starts with "?" and carries exactly one subFilter parameter.
            return "?subFilter=FINISH_BUYER";
        }

        @Override
        public int getTitleStringRes() {
            return R.string.by_buyer;
        }
    }

    public static class FinishBySellerFilter implements OrderSubFilter {

        @Override
        public String getQueryString() {
            return "?subFilter=FINISH_SELLER";
        }

        @Override
        public int getTitleStringRes() {
            return R.string.by_seller;
        }
    }
}
