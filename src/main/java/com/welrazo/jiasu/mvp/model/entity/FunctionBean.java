/*
 * Immutable model of one entry card: three int ids, five display strings and a tag string, plus a
 * flag for whether the tag is shown. Everything is fixed in the constructor and read through
 * getters, with no setters.
 */
package com.welrazo.jiasu.mvp.model.entity;

/**
 * 首页功能入口
 */
public class FunctionBean {
    private int resId;
    private int bgId;
    private int btnId;
    private String title;
    private String des;
    private String highText;
    private String btnText;
    /**
     * The tag is kept even when showTag is false; nothing here ties the two together, so callers
     * must check isShowTag themselves before showing it.
     */
    private String tag;
    private boolean showTag;

    public FunctionBean(int resId, int bgId, int btnId, String title, String des, String highText,
                        String btnText, String tag, boolean showTag) {
        this.resId = resId;
        this.bgId = bgId;
        this.btnId = btnId;
        this.title = title;
        this.des = des;
        this.highText = highText;
        this.btnText = btnText;
        this.tag = tag;
        this.showTag = showTag;
    }

    public int getResId() {
        return resId;
    }

    public int getBgId() {
        return bgId;
    }

    public int getBtnId() {
        return btnId;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getHighText() {
        return highText;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getTag() {
        return tag;
    }

    public boolean isShowTag() {
        return showTag;
    }
}
