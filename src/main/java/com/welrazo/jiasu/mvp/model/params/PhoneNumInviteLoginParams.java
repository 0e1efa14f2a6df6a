/*
 * Phone-and-code login JSON with an optional inviteCode, which is left out of the body while it
 * stays null.
 */
package com.welrazo.jiasu.mvp.model.params;

/**
 * 带邀请码的手机号登录
 */
public class PhoneNumInviteLoginParams extends PhoneNumLoginParams {
    private String inviteCode;

    public PhoneNumInviteLoginParams(String mobile, String verifyCode) {
        super(mobile, verifyCode);
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
