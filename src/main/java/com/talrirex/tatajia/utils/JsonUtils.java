/*
 * Holds one Gson built once at class load and shared by every caller.
 */
package com.talrirex.tatajia.utils;

import com.google.gson.Gson;

/**
 * The shared Gson instance.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
