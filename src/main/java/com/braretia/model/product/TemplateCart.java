/*
 * Immutable, serializable pair of a template cart id and its share message text.
 */
package com.braretia.model.product;

import java.io.Serializable;

public class TemplateCart implements Serializable {

    private final int id;
    private final String shareMessage;

    public TemplateCart(int id, String shareMessage) {
        this.id = id;
        this.shareMessage = shareMessage;
    }

    public int getId() {
        return id;
    }

    public String getShareMessage() {
        return shareMessage;
    }
}
