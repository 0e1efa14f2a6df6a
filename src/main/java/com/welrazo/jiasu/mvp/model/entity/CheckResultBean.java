/*
 * Immutable holder for one suggestion card: a title, two description strings, two int resource ids
 * and a separate clear-title string, all fixed in the constructor and only read through getters.
 */
package com.welrazo.jiasu.mvp.model.entity;

/**
 * 结果页中推荐的其他功能
 */
public class CheckResultBean {
    private String title;
    private String des1;
    private String des2;
    private int resId1;
    private int resId2;
    private String clearTitle;

    /**
     * No argument is checked, so null strings pass through to the getters unchanged.
     */
    public CheckResultBean(String title, String des1, String des2, int resId1, int resId2, String clearTitle) {
        this.title = title;
        this.des1 = des1;
        this.des2 = des2;
        this.resId1 = resId1;
        this.resId2 = resId2;
        this.clearTitle = clearTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDes1() {
        return des1;
    }

    public String getDes2() {
        return des2;
    }

    public int getResId1() {
        return resId1;
    }

    public int getResId2() {
        return resId2;
    }

    public String getClearTitle() {
        return clearTitle;
    }
}
