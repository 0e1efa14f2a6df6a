/*
 * A titled group of file entries with its own selection flag and an editable flag. The child list
 * is kept by reference, not copied, so changes through getList and changes to the list passed in
 * are shared.
 */
package com.welrazo.jiasu.mvp.model.entity;

import java.util.List;

/**
 * 微信文件分组
 */
public class WechatParent {
    /**
     * Public and also set through setSelected, with no getter. It is never derived from the
     * children's own flags.
     */
    public boolean isSelected;
    private String title;
    private String time;
    private boolean canEdit;
    private List<WechatChild> list;

    public WechatParent(String title, String time, boolean canEdit, List<WechatChild> list) {
        this.title = title;
        this.time = time;
        this.canEdit = canEdit;
        this.list = list;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public List<WechatChild> getList() {
        return list;
    }
}
