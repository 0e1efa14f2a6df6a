/*
 * Wraps one shared Gson instance for parsing JSON into a class and for turning a parameter map
 * into a JSON request body.
 */
package com.welrazo.jiasu.app.utils;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Gson 解析与 JSON 请求体
 */
public class JsonUtil {
    /**
     * A single Gson is reused here; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static <T> T parse(String json, Class<T> clazz) {
        // Malformed JSON makes Gson throw JsonSyntaxException, and nothing is caught here.
        return GSON.fromJson(json, clazz);
    }

    public static RequestBody toBody(Map<String, Object> params) {
        // The map is serialized as a JSON object, and the body carries the UTF-8 charset from the
        // media type.
        return RequestBody.create(JSON, GSON.toJson(params));
    }
}
