/*
 * Read-only push configuration made of five strings with no setters or constructor, so each stays
 * null unless filled reflectively. time is kept as raw text; no format is enforced here.
 */
package com.welrazo.jiasu.mvp.model.entity;

/**
 * 推送配置
 */
public class PushConfigModel {
    private String time;
    private String image;
    private String subject;
    private String summary;
    private String btntext;

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    public String getSubject() {
        return subject;
    }

    public String getSummary() {
        return summary;
    }

    public String getBtntext() {
        return btntext;
    }
}
