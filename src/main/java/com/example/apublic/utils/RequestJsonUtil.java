package com.example.apublic.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述:  把请求参数 (Map 或 bean) 转成 JSON 请求体
 */
public class RequestJsonUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getRequestBody(Object params) {
        // Null params serialize to the JSON text "null".
        return RequestBody.create(JSON, JsonUtil.parseObjToJson(params));
    }
}
