/*
 * Read-only user profile strings, filled reflectively since there are no setters or constructor.
 * vipExpireTime is raw text, and type is never checked against its three expected values, so any
 * other value, or null, passes through.
 */
package com.welrazo.jiasu.mvp.model.entity.account;

/**
 * 用户信息，type 为 NORMAL、VIP 或 FOREVER_VIP
 */
public class UserInfoBean {
    private String dataId;
    private String nickname;
    private String headImg;
    private String mobile;
    private String type;
    private String vipExpireTime;

    public String getDataId() {
        return dataId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }
}
