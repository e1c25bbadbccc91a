/*
 * Wraps a single shared Gson instance that parses JSON into a given class and turns any object
 * into JSON.
 */
package com.example.apublic.utils;

import com.google.gson.Gson;

/**
 * 描述:  Gson 工具类
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String parseObjToJson(Object object) {
        return gson.toJson(object);
    }
}
