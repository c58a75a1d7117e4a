/*
 * Builds a Gson that reads ProductPictures whether or not the payload wraps it in a result field.
 */
package com.braretia.data.client.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.braretia.model.product.edit.ProductPictures;

import java.lang.reflect.Type;

public class ProductImageResult {

    private static final String RESULT = "result";

    public Gson create() {
        return new GsonBuilder()
                .registerTypeAdapter(ProductPictures.class, new ResultDeserializer())
                .create();
    }

    /**
     * Non-static inner class, so it is made through an enclosing instance, as create() does.
     */
    public class ResultDeserializer implements JsonDeserializer<ProductPictures> {

        @Override
        public ProductPictures deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsJsonObject throws if the element is not a JSON object, so arrays or primitives
            // fail here.
            final JsonElement jsonElement = json.getAsJsonObject().get(RESULT);

            if(jsonElement != null){
                // A plain Gson without this adapter is used, so binding ProductPictures does not
                // re-enter this deserializer.
                return new Gson().fromJson(jsonElement, ProductPictures.class);
            }

            return new Gson().fromJson(json, ProductPictures.class);
        }
    }
}
