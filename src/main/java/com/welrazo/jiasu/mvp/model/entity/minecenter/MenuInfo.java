/*
 * Immutable menu entry that pairs a label with an int resource id, both fixed in the constructor.
 */
package com.welrazo.jiasu.mvp.model.entity.minecenter;

/**
 * 我的页面菜单项
 */
public class MenuInfo {
    private String name;
    private int resId;

    public MenuInfo(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
