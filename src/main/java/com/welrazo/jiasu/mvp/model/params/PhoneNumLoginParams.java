/*
 * Phone-and-code login JSON: the mobile number and verification code from the constructor, plus
 * the app name and the app's channel captured at construction. Neither number is format-checked.
 */
package com.welrazo.jiasu.mvp.model.params;

import com.welrazo.jiasu.MVPApp;

/**
 * 手机号验证码登录
 */
public class PhoneNumLoginParams extends JsonParams {
    private String mobile;
    private String verifyCode;
    private String appName = APP_NAME;
    private String channel = MVPApp.mvpApp.channel;

    public PhoneNumLoginParams(String mobile, String verifyCode) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
    }
}
