/*
 * Device and channel JSON used before login. androidId, oaid and channel start as empty strings,
 * not null, so they are sent even if no setter runs; passing null to a setter drops that key.
 */
package com.welrazo.jiasu.mvp.model.params;

import com.blankj.utilcode.util.AppUtils;

/**
 * 未登录时的设备与渠道信息
 */
public class NoLoginParams extends JsonParams {
    private String androidId = "";
    private String oaid = "";
    private String channel = "";
    private String appName = APP_NAME;
    private String version = AppUtils.getAppVersionName();

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
