/*
 * Read-only device model and OS release strings, null until filled reflectively.
 */
package com.welrazo.jiasu.mvp.model.mobileinfo;

/**
 * 手机型号与系统版本
 */
public class MobileInfo {
    private String model;
    private String releaseVersion;

    public String getModel() {
        return model;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }
}
