/*
 * Message list tabs, each giving a title resource and a filter value. A tab position is mapped to
 * a constant by getOrderFilterForPosition, even though the filter concerns messages. ALL returns a
 * null filter value, while the other constants return their own names.
 */
package com.braretia.presentation.model.filter;

import com.braretia.R;

public enum MessageFilter {
    ALL {
        @Override
        public int getTitle() {
            return R.string.active_messages;
        }

        @Override
        public String getURL() {
            // Returns null rather than a string, so callers must handle null as the case with no
            // filter.
            return null;
        }
    },
    READ {
        @Override
        public int getTitle() {
            return R.string.read;
        }

        @Override
        public String getURL() {
            return "READ";
        }
    },
    UNREAD {
        @Override
        public int getTitle() {
            return R.string.unread;
        }

        @Override
        public String getURL() {
            return "UNREAD";
        }
    },
    ARCHIVED {
        @Override
        public int getTitle() {
            return R.string.archived;
        }

        @Override
        public String getURL() {
            return "ARCHIVED";
        }
    };

    /**
     * Positions 1 to 3 select READ, UNREAD and ARCHIVED. Position 0, any larger number and any
     * negative number all give ALL.
     */
    public static MessageFilter getOrderFilterForPosition(int position) {
        switch (position) {
            case 1:
                return MessageFilter.READ;
            case 2:
                return MessageFilter.UNREAD;
            case 3:
                return MessageFilter.ARCHIVED;
            default:
                return MessageFilter.ALL;
        }
    }

    public abstract int getTitle();

    public abstract String getURL();
}
