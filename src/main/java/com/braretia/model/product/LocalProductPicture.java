/*
 * A product picture held as a local file and built through Builder. Each build call gives a new
 * random UUID client id, so two pictures made from the same file still get distinct ids; getImage
 * and getFile return the same file.
 */
package com.braretia.model.product;

import java.io.File;
import java.util.UUID;

public class LocalProductPicture implements ProductPicture {

    private final File image;
    private final String clientId;

    private LocalProductPicture(File image, String clientId) {
        this.image = image;
        this.clientId = clientId;
    }

    public File getImage() {
        return image;
    }

    public String getClientId() {
        return clientId;
    }

    public File getFile() {
        return image;
    }

    public static class Builder {

        private File image;

        public Builder withImage(File image) {
            this.image = image;
            return this;
        }

        public LocalProductPicture build() {
            return new LocalProductPicture(image, UUID.randomUUID().toString());
        }
    }
}
