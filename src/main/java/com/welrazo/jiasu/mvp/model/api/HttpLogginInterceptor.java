/*
 * OkHttp interceptor that writes one debug log line for each request once its response returns.
 */
package com.welrazo.jiasu.mvp.model.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs method, URL and response code; the body is left untouched.
 */
public class HttpLogginInterceptor implements Interceptor {
    private static final String TAG = "HttpLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logging after proceed makes the response code available. If proceed throws, the
        // exception passes through and nothing is logged.
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
