/*
 * Groups the four sub-filters for open orders, each pairing a fixed subFilter query string with a
 * title resource. OrderFilter.OPEN lists them after the shared AllFilter.
 */
package com.braretia.presentation.model.filter;

import com.braretia.R;

class OpenOrder extends CommonOrderSubFilter {
    public static class ShippingPriceFilter implements OrderSubFilter {

        @Override
        public String getQueryString() {
            // One query parameter value covers both the shipping and the price stage.
            return "?subFilter=SHIPPING_AND_PRICE";
        }

        @Override
        public int getTitleStringRes() {
            return R.string.shipping_and_price;
        }
    }

    public static class PaymentFilter implements OrderSubFilter {

        @Override
        public String getQueryString() {
            return "?subFilter=PAYMENT";
        }

        @Override
        public int getTitleStringRes() {
            return R.string.payment;
        }
    }

    public static class SendFilter implements OrderSubFilter {

        @Override
        public String getQueryString() {
            // TO_SEND and the SENT value below are separate values; SendFilter selects orders
            // still to be sent.
            return "?subFilter=TO_SEND";
        }

        @Override
        public int getTitleStringRes() {
            return R.string.to_send;
        }
    }

    public static class SentFilter implements OrderSubFilter {

        @Override
        public String getQueryString() {
            return "?subFilter=SENT";
        }

        @Override
        public int getTitleStringRes() {
            return R.string.sent;
        }
    }
}
