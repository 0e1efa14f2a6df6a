/*
 * Read-only server configuration with no setters. Fields keep the Java defaults (null, false, 0)
 * unless filled reflectively.
 */
package com.welrazo.jiasu.mvp.model.entity.minecenter;

/**
 * 服务端下发的配置
 */
public class ConfigureBean {
    private String bzh_flag;
    private boolean autoMatically;
    private boolean tourGuide;
    private int showAdTime;

    public String getBzh_flag() {
        return bzh_flag;
    }

    public boolean getAutoMatically() {
        return autoMatically;
    }

    public boolean getTourGuide() {
        return tourGuide;
    }

    public int getShowAdTime() {
        return showAdTime;
    }
}
