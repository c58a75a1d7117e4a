/*
 * Who produced a message. getEnum maps raw strings case-insensitively and falls back to SYSTEM.
 */
package com.braretia.model.message;

public enum OrderSource {
    SYSTEM("SYSTEM"), BUYER("BUYER"), SELLER("SELLER");

    private final String source;

    OrderSource(String source) {
        this.source = source;
    }

    /**
     * Only BUYER and SELLER are matched. Null or any other value, for example admin, returns
     * SYSTEM.
     */
    public static OrderSource getEnum(String sourceValue) {
        if (sourceValue != null) {
            if (sourceValue.equalsIgnoreCase("BUYER")) return BUYER;
            if (sourceValue.equalsIgnoreCase("SELLER")) return SELLER;
        }

        return SYSTEM;
    }
}
