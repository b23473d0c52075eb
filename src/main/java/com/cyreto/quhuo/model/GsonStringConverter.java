/*
 * Turns each String into a JsonPrimitive, writing an empty string where the value is null.
 * GsonUtil registers it for String.class, and it keeps no state between calls.
 */
package com.cyreto.quhuo.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Serializes null strings as "".
 */
public class GsonStringConverter implements JsonSerializer<String> {

    @Override
    public JsonElement serialize(String src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        if (src == null) {
            return new JsonPrimitive("");
        } else {
            return new JsonPrimitive(src);
        }
    }

    /**
     * Reads the element as a primitive and returns its text, so the number 5 comes back as "5". An
     * object or array makes getAsJsonPrimitive throw IllegalStateException.
     */
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return json.getAsJsonPrimitive().getAsString();
    }

}
