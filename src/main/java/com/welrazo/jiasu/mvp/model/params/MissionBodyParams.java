/*
 * Account JSON body plus the missionType string given at construction.
 */
package com.welrazo.jiasu.mvp.model.params;

/**
 * 任务上报
 */
public class MissionBodyParams extends BaseBodyParams {
    private String missionType;

    public MissionBodyParams(String missionType) {
        this.missionType = missionType;
    }
}
