/*
 * Maps phases to integer codes; getMessageType returns CART for 1 and ORDER for 2, and any other
 * code falls back to ALL.
 */
package com.braretia.presentation.activity.message;

public enum Phase {
    ALL(0),
    ORDER(1),
    CART(2);

    public int type;

    Phase(int type) {
        this.type = type;
    }

    public static Phase getMessageType(int type) {
        switch (type) {
            case 1:
                return CART;
            case 2:
                return ORDER;
            default:
                return ALL;
        }
    }
}
