/*
 * Immutable set of the three texts for a permission prompt, made only through Builder. The with
 * methods fill the builder in any order, and build copies their current values into a new
 * Permission. Any text never given stays null.
 */
package com.evnotra.commons.model;

/**
 * Texts shown while asking for a permission: the title, why it is needed (rationale) and what to
 * do once it was refused for good (never ask again).
 */
public class Permission {

    private final CharSequence title;
    private final CharSequence rationaleMessage;
    private final CharSequence neverAskAgainMessage;

    /**
     * The values are copied when the Permission is built, so changing the builder afterwards does
     * not alter a Permission already built, and one builder can make several.
     */
    private Permission(Builder builder) {
        this.title = builder.title;
        this.rationaleMessage = builder.rationaleMessage;
        this.neverAskAgainMessage = builder.neverAskAgainMessage;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getRationaleMessage() {
        return rationaleMessage;
    }

    public CharSequence getNeverAskAgainMessage() {
        return neverAskAgainMessage;
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence rationaleMessage;
        private CharSequence neverAskAgainMessage;

        public Builder withTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder withRationaleMessage(CharSequence rationaleMessage) {
            this.rationaleMessage = rationaleMessage;
            return this;
        }

        public Builder withNeverAskAgainMessage(CharSequence neverAskAgainMessage) {
            this.neverAskAgainMessage = neverAskAgainMessage;
            return this;
        }

        public Permission build() {
            return new Permission(this);
        }
    }
}
