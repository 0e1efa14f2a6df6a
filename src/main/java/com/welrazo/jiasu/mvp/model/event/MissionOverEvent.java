package com.welrazo.jiasu.mvp.model.event;

/**
 * 任务完成/登录完成后刷新
 */
public class MissionOverEvent {
}
