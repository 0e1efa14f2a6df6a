/*
 * Read-only network type and IP address strings, null until filled reflectively.
 */
package com.welrazo.jiasu.mvp.model.mobileinfo;

/**
 * 网络信息
 */
public class NetInfo {
    private String type;
    private String ipAddress;

    public String getType() {
        return type;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
