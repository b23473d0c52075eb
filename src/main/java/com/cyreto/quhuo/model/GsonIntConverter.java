/*
 * Turns each Integer into a JsonPrimitive, writing 0 where the value is null and the value itself
 * otherwise. GsonUtil registers it for Integer.class, and it keeps no state between calls.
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
 * Serializes null integers as 0.
 */
public class GsonIntConverter implements JsonSerializer<Integer> {

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc,
                                 JsonSerializationContext context) {
        if (src == null) {
            return new JsonPrimitive(Integer.valueOf(0));
        } else {
            return new JsonPrimitive(src);
        }
    }

    /**
     * Reads the element as a primitive and converts it to int. A JSON object or array makes
     * getAsJsonPrimitive throw IllegalStateException, and a non-numeric string makes getAsInt
     * throw NumberFormatException.
     */
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return json.getAsJsonPrimitive().getAsInt();
    }

}
