/*
 * Returns a new ShanYanUIConfig built from the builder's defaults on each call; the context is not
 * read.
 */
package com.welrazo.jiasu.app.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * 一键登录授权页配置
 */
public class ConfigUtils {

    public static ShanYanUIConfig getCJSConfig(Context context) {
        return new ShanYanUIConfig.Builder().build();
    }
}
