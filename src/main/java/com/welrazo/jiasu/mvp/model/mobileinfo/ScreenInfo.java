/*
 * Read-only screen width and height held as strings; parse them before doing arithmetic.
 */
package com.welrazo.jiasu.mvp.model.mobileinfo;

/**
 * 屏幕尺寸
 */
public class ScreenInfo {
    private String width;
    private String height;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
