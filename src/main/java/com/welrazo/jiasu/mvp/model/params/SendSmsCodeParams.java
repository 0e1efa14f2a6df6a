/*
 * JSON body that holds only the mobile number, with no app or account fields added.
 */
package com.welrazo.jiasu.mvp.model.params;

/**
 * 发送验证码
 */
public class SendSmsCodeParams extends JsonParams {
    private String mobile;

    public SendSmsCodeParams(String mobile) {
        this.mobile = mobile;
    }
}
