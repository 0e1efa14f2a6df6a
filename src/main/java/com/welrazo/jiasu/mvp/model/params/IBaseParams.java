/*
 * Contract for request parameters that turn themselves into an OkHttp request body.
 */
package com.welrazo.jiasu.mvp.model.params;

import okhttp3.RequestBody;

/**
 * 请求参数
 */
public interface IBaseParams {
    RequestBody convert2RequestBody();
}
