package com.jalvera.eyg.tools.xx_tool;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson helpers: beans to JSON and back, and one bean into another through JSON.
 */
public final class BeanConverter {

    private static final Gson GSON = new Gson();

    private BeanConverter() {
    }

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** A bean as JSON text, e.g. to pass a list through an Intent. */
    public static String convert(Object bean) {
        return toJson(bean);
    }

    public static <T> T convert(Object bean, Class<T> type) {
        return GSON.fromJson(GSON.toJsonTree(bean), type);
    }
}
