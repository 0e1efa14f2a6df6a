/*
 * Read-only login response holding an account id and a token; with no setters both stay null
 * unless filled reflectively.
 */
package com.welrazo.jiasu.mvp.model.entity.account;

/**
 * 登录结果
 */
public class LoginResultBean {
    private String accountId;
    private String token;

    public String getAccountId() {
        return accountId;
    }

    public String getToken() {
        return token;
    }
}
