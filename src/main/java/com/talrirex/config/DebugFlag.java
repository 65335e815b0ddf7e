/*
 * Reads DEBUG from the app's BuildConfig by reflection once, at class load; any failure, such as a
 * missing class or field, leaves the flag false.
 */
package com.talrirex.config;

import java.lang.reflect.Field;

/**
 * Debug配置类.
 */

public class DebugFlag {
    public static final boolean DEBUG = readDebugFlag();

    private static Boolean readDebugFlag() {
        Boolean debugFlag = false;
        try {
            Class<?> clazz = Class.forName("com.talrirex.tatajia.BuildConfig");
            Field field = clazz.getField("DEBUG");
            debugFlag = (Boolean) field.get(null);
        } catch (Exception ignored) {
        }
        return debugFlag;
    }
}
