package com.welrazo.jiasu.mvp.model.entity.minecenter;

/**
 * 任务列表
 */
public class MissionBean {
}
