/*
 * One-click login JSON with an optional inviteCode. Left unset, it stays null and Gson leaves it
 * out of the body.
 */
package com.welrazo.jiasu.mvp.model.params;

/**
 * 带邀请码的一键登录
 */
public class OneClickInviteLoginParams extends OneClickLoginParams {
    private String inviteCode;

    public OneClickInviteLoginParams(String quickToken) {
        super(quickToken);
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
