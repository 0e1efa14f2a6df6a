/*
 * Plain bean for one installed app, with name, package name, a cache figure, the icon text and a
 * selection flag, all behind getters and setters.
 */
package com.welrazo.jiasu.mvp.model.entity;

/**
 * 已安装应用及其缓存大小，appIcon 为 Base64 PNG 文本
 */
public class AppInfo {
    private String appName;
    private String packageName;
    private long cache;
    /**
     * DrawableUtils.StringToDrawable can turn this text back into an image when it was produced by
     * DrawableToString.
     */
    private String appIcon;
    /**
     * Starts as false and changes only through setSelected.
     */
    private boolean selected;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getCache() {
        return cache;
    }

    public void setCache(long cache) {
        this.cache = cache;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
