/*
 * Keeps one shared Gson, recreated if it is ever null, and parses JSON into a given class through
 * it; malformed JSON raises JsonSyntaxException.
 */
package com.kk.framework.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {
    private static Gson gson = new Gson();

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static <T> T fromJson(String jsonString, Class<T> clazz) throws JsonSyntaxException {
        return getGson().fromJson(jsonString, clazz);
    }

}
