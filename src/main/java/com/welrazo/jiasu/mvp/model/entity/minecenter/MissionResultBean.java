/*
 * Read-only task parameters: jump type, jump URL and mission id, all strings that stay null unless
 * filled reflectively.
 */
package com.welrazo.jiasu.mvp.model.entity.minecenter;

/**
 * H5 传来的任务参数
 */
public class MissionResultBean {
    private String jumpType;
    private String jumpUrl;
    private String missionId;

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMissionId() {
        return missionId;
    }
}
