/*
 * Top-level order tabs. Each one supplies a title resource, a string resource that holds its URL,
 * and the ordered list of sub-filters shown under it. A tab position is turned into a constant by
 * getOrderFilterForPosition, and the chosen sub-filter's query string is then appended to the URL
 * read from getURL.
 */
package com.braretia.presentation.model.filter;

import com.braretia.R;

import java.util.ArrayList;

public enum OrderFilter {
    OPEN {
        @Override
        public ArrayList<OrderSubFilter> getOrderSubFilters() {
            ArrayList<OrderSubFilter> orderFilters = new ArrayList<>();
            orderFilters.add(new CommonOrderSubFilter.AllFilter());
            orderFilters.add(new OpenOrder.ShippingPriceFilter());
            orderFilters.add(new OpenOrder.PaymentFilter());
            orderFilters.add(new OpenOrder.SendFilter());
            orderFilters.add(new OpenOrder.SentFilter());
            return orderFilters;
        }

        @Override
        public int getTitle() {
            return R.string.open;
        }

        // Returns a string resource id, not the URL text, so the caller must resolve it through
        // resources.
        @Override
        public int getURL() {
            return R.string.open_url;
        }
    },
    FINISHED {
        @Override
        public ArrayList<OrderSubFilter> getOrderSubFilters() {
            // FINISHED adds the shared WaitingFeedbackFilter after the buyer and seller filters.
            ArrayList<OrderSubFilter> orderFilters = new ArrayList<>();
            orderFilters.add(new CommonOrderSubFilter.AllFilter());
            orderFilters.add(new ClosedOrder.FinishByBuyerFilter());
            orderFilters.add(new ClosedOrder.FinishBySellerFilter());
            orderFilters.add(new CommonOrderSubFilter.WaitingFeedbackFilter());
            return orderFilters;
        }

        @Override
        public int getTitle() {
            return R.string.finished;
        }

        @Override
        public int getURL() {
            return R.string.finished_url;
        }
    },
    CANCELLED {
        @Override
        public ArrayList<OrderSubFilter> getOrderSubFilters() {
            ArrayList<OrderSubFilter> orderFilters = new ArrayList<>();
            orderFilters.add(new CommonOrderSubFilter.AllFilter());
            orderFilters.add(new CancelOrder.CancelByBuyerFilter());
            orderFilters.add(new CancelOrder.CancelBySellerFilter());
            return orderFilters;
        }

        @Override
        public int getTitle() {
            return R.string.canceled;
        }

        @Override
        public int getURL() {
            return R.string.canceled_url;
        }
    },
    ALL {
        @Override
        public ArrayList<OrderSubFilter> getOrderSubFilters() {
            // The ALL tab offers only the two shared sub-filters.
            ArrayList<OrderSubFilter> orderFilters = new ArrayList<>();
            orderFilters.add(new CommonOrderSubFilter.AllFilter());
            orderFilters.add(new CommonOrderSubFilter.WaitingFeedbackFilter());
            return orderFilters;
        }

        @Override
        public int getTitle() {
            return R.string.all;
        }

        @Override
        public int getURL() {
            return R.string.all_url;
        }
    };

    public abstract ArrayList<OrderSubFilter> getOrderSubFilters();

    public abstract int getTitle();

    public abstract int getURL();

    /**
     * Positions 0 to 3 follow the declaration order. Any other position, negative ones included,
     * falls through to ALL after the switch.
     */
    public static OrderFilter getOrderFilterForPosition(int position) {
        switch (position) {
            case 0:
                return OrderFilter.OPEN;
            case 1:
                return OrderFilter.FINISHED;
            case 2:
                return OrderFilter.CANCELLED;
            case 3:
                return OrderFilter.ALL;
        }
        return OrderFilter.ALL;
    }
}
