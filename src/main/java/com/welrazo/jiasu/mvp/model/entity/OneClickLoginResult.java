/*
 * Holds one token string; with no setter or constructor it stays null unless set reflectively.
 */
package com.welrazo.jiasu.mvp.model.entity;

/**
 * 一键登录 SDK 返回的结果
 */
public class OneClickLoginResult {
    private String token;

    public String getToken() {
        return token;
    }
}
