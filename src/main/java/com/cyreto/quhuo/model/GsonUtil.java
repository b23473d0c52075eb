/*
 * Builds a new Gson on each call with the String and Integer converters registered, so UserModel's
 * JSON bodies share that null handling.
 */
package com.cyreto.quhuo.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    public static Gson buildGosn(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(String.class, new GsonStringConverter());
        gsonBuilder.registerTypeAdapter(Integer.class, new GsonIntConverter());
        return gsonBuilder.create();
    }
}
