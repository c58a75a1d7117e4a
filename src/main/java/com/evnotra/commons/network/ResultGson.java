package com.evnotra.commons.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Creates a Gson that reads a type from the server's envelope {"result": {...}}.
 */
public class ResultGson {

    private static final String RESULT = "result";

    /**
     * Gson whose adapter for the given class reads the "result" member, or the bare object when
     * there is no such member.
     */
    public <T> Gson create(Class<T> clazz) {
        return new GsonBuilder()
                .registerTypeAdapter(clazz, new ResultDeserializer<>(clazz))
                .create();
    }

    private static class ResultDeserializer<T> implements JsonDeserializer<T> {

        private final Class<T> clazz;

        ResultDeserializer(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonObject()) {
                final JsonElement result = json.getAsJsonObject().get(RESULT);
                if (result != null) {
                    // A plain Gson, so this adapter is not entered again.
                    return new Gson().fromJson(result, clazz);
                }
            }
            return new Gson().fromJson(json, clazz);
        }
    }
}
