package com.braretia.model;

/**
 * Who brought the buyer to the sale, read from a conversation's "lead_owner".
 */
public enum SaleOrigin {
    TALK7,
    MARKETPLACE
}
