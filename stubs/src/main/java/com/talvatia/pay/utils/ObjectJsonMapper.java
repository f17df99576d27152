package com.talvatia.pay.utils;

import com.google.gson.Gson;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) object-to-JSON mapper. */
public final class ObjectJsonMapper {

    private static final Gson GSON = new Gson();

    private ObjectJsonMapper() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
