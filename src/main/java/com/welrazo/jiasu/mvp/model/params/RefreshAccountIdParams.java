/*
 * Sends only the mobile number and token. It extends JsonParams directly, so no app name, channel
 * or account id is added.
 */
package com.welrazo.jiasu.mvp.model.params;

/**
 * 换取新的 accountId
 */
public class RefreshAccountIdParams extends JsonParams {
    private String mobile;
    private String token;

    public RefreshAccountIdParams(String mobile, String token) {
        this.mobile = mobile;
        this.token = token;
    }
}
