/*
 * Base for request parameter objects: subclasses only declare private fields, and Gson reflection
 * serializes the fields of every class in the hierarchy.
 */
package com.welrazo.jiasu.mvp.model.params;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrazo.jiasu.app.utils.JsonUtil;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Params whose fields are sent as one JSON object (null fields are left out).
 */
public abstract class JsonParams implements IBaseParams {
    static final String APP_NAME = "CHONGDIANJIASUQI_ZY";

    /**
     * A fresh Gson with default settings is used for each call, so field names become the JSON
     * keys unchanged.
     */
    public String convert2Json() {
        return new Gson().toJson(this);
    }

    /**
     * Round-trips through JSON into a Map. Gson reads numbers into Object as Double, so an int
     * field holding 3 comes back as 3.0.
     */
    public Map<String, Object> convert2Map() {
        return new Gson().fromJson(convert2Json(), new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    @Override
    public RequestBody convert2RequestBody() {
        return JsonUtil.toBody(convert2Map());
    }
}
