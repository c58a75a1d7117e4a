/*
 * Order states that are parsed case-insensitively from strings, with OPEN as the default. toString
 * gives the same upper-case text back.
 */
package com.braretia.model.message;

public enum OrderStatus {
    OPEN("OPEN"), CANCELLED("CANCELLED"), CLOSED("CLOSED");

    private final String statusMessage;

    OrderStatus(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Returns the same text as name(), so getEnum(status.toString()) gives back the same constant.
     */
    @Override
    public String toString() {
        return this.statusMessage;
    }

    /**
     * Only CLOSED and CANCELLED are matched explicitly. Null, open or any unknown text gives OPEN.
     */
    public static OrderStatus getEnum(String statusMessage) {
        if (statusMessage != null) {
            if (statusMessage.equalsIgnoreCase("CLOSED")) return CLOSED;
            if (statusMessage.equalsIgnoreCase("CANCELLED")) return CANCELLED;
        }

        return OPEN;
    }
}
