/*
 * Holds the sub-filters shared by several order filter groups. AllFilter applies no filter, and
 * WaitingFeedbackFilter selects orders waiting for buyer feedback. The subclasses add their own
 * nested sub-filter types beside these two.
 */
package com.braretia.presentation.model.filter;

import com.braretia.R;

public class CommonOrderSubFilter {
    private static final String WAITING_FEEDBACK_FILTER_URL = "?subFilter=WAITING_FEEDBACK_FROM_BUYER";

    public static class AllFilter implements OrderSubFilter {

        @Override
        public String getQueryString() {
            // An empty string means no subFilter parameter is added, so the unfiltered order list
            // is requested.
            return "";
        }

        @Override
        public int getTitleStringRes() {
            return R.string.all;
        }
    }

    public static class WaitingFeedbackFilter implements OrderSubFilter {

        @Override
        public String getQueryString() {
            // Returns the shared constant, so every instance gives the identical query string.
            return WAITING_FEEDBACK_FILTER_URL;
        }

        @Override
        public int getTitleStringRes() {
            return R.string.waiting_feedback;
        }
    }
}
