/*
 * One-click login JSON: the quick token from the constructor, plus the app name and the app's
 * channel read at construction.
 */
package com.welrazo.jiasu.mvp.model.params;

import com.welrazo.jiasu.MVPApp;

/**
 * 一键登录
 */
public class OneClickLoginParams extends JsonParams {
    private String quickToken;
    private String appName = APP_NAME;
    private String channel = MVPApp.mvpApp.channel;

    public OneClickLoginParams(String quickToken) {
        this.quickToken = quickToken;
    }
}
