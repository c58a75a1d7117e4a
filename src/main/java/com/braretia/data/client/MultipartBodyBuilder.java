package com.braretia.data.client;

import com.braretia.model.product.LocalProductPicture;
import com.braretia.model.product.ProductPicture;
import com.braretia.model.product.ServerProductPicture;

import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

abstract class MultipartBodyBuilder {

    /**
     * %d takes the picture's position. For example, index 2 gives
     * "productImage.images[2].uploadedFile". Each picture needs a distinct index, or its fields
     * collide in the form.
     */
    private static final String PRODUCT_IMAGE_FILE_KEY = "productImage.images[%d].uploadedFile";
    private static final String PRODUCT_IMAGE_CLIENT_ID_KEY = "productImage.images[%d].clientId";
    private static final String PRODUCT_IMAGE_ID_KEY = "productImage.images[%d].id";
    private static final String MULTIPART = "multipart/form-data";

    /**
     * Anything that is not a ServerProductPicture is cast to LocalProductPicture. A null passes
     * this cast and fails only when buildToIndex runs.
     */
    static MultipartBodyBuilder to(ProductPicture productPicture) {
        if (productPicture instanceof ServerProductPicture) {
            return new MultipartBodyServerPictureBuilder((ServerProductPicture)productPicture);
        }
        return new MultipartBodyLocalPictureBuilder((LocalProductPicture)productPicture);
    }

    abstract List<MultipartBody.Part> buildToIndex(int index);

    private static class MultipartBodyLocalPictureBuilder extends MultipartBodyBuilder {

        private final LocalProductPicture localProductPicture;

        private MultipartBodyLocalPictureBuilder(LocalProductPicture localProductPicture) {
            this.localProductPicture = localProductPicture;
        }

        @Override
        List<MultipartBody.Part> buildToIndex(int index) {
            // A local picture sends its file, named after the file, plus its client id under the
            // same index.
            RequestBody requestBody = RequestBody.create(MediaType.parse(MULTIPART),localProductPicture.getImage());
            return Arrays.asList(
                    MultipartBody.Part.createFormData(String.format(PRODUCT_IMAGE_FILE_KEY, index), localProductPicture.getImage().getName(), requestBody),
                    MultipartBody.Part.createFormData(String.format(PRODUCT_IMAGE_CLIENT_ID_KEY, index), localProductPicture.getClientId()));
        }
    }

    private static class MultipartBodyServerPictureBuilder extends MultipartBodyBuilder {

        private final ServerProductPicture serverProductPicture;

        private MultipartBodyServerPictureBuilder(ServerProductPicture serverProductPicture) {
            this.serverProductPicture = serverProductPicture;
        }

        @Override
        List<MultipartBody.Part> buildToIndex(int index) {
            // A server picture sends only its id, with no file part.
            return Arrays.asList(MultipartBody.Part.createFormData(String.format(PRODUCT_IMAGE_ID_KEY, index), serverProductPicture.getId()));
        }
    }
}
