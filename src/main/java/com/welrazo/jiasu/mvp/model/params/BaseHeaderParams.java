/*
 * Adds account id, token, app name, channel and app version to each subclass's JSON. All five are
 * captured at construction, so after a login or channel change a new instance is needed.
 */
package com.welrazo.jiasu.mvp.model.params;

import com.blankj.utilcode.util.AppUtils;
import com.welrazo.jiasu.MVPApp;

/**
 * 账号、渠道与版本
 */
public class BaseHeaderParams extends JsonParams {
    private String accountId = MVPApp.mvpApp.accountInfo.userId;
    private String token = MVPApp.mvpApp.accountInfo.token;
    private String appName = APP_NAME;
    private String channel = MVPApp.mvpApp.channel;
    private String version = AppUtils.getAppVersionName();
}
