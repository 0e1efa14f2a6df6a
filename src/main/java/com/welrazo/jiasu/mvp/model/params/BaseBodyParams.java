/*
 * Adds the current account id, token and app name to each subclass's JSON. The values are read
 * once, when an instance is built.
 */
package com.welrazo.jiasu.mvp.model.params;

import com.welrazo.jiasu.MVPApp;

/**
 * 账号
 */
public class BaseBodyParams extends JsonParams {
    private String accountId = MVPApp.mvpApp.accountInfo.userId;
    private String token = MVPApp.mvpApp.accountInfo.token;
    private String appName = APP_NAME;
}
