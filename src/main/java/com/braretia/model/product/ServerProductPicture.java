/*
 * A product picture already on the server, known only by its id.
 */
package com.braretia.model.product;

public class ServerProductPicture implements ProductPicture {

    private final String id;

    public ServerProductPicture(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
