/*
 * One selectable file entry: path and size are fixed by the constructor, and the selected flag is
 * the only mutable state, starting as false.
 */
package com.welrazo.jiasu.mvp.model.entity;

/**
 * 微信文件
 */
public class WechatChild {
    private String path;
    private long size;
    private boolean selected;

    public WechatChild(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
