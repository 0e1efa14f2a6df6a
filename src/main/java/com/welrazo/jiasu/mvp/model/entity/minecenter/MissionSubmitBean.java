/*
 * Read-only result of a task submission; awardScore defaults to 0 when it is not filled.
 */
package com.welrazo.jiasu.mvp.model.entity.minecenter;

/**
 * 任务提交结果
 */
public class MissionSubmitBean {
    private int awardScore;

    public int getAwardScore() {
        return awardScore;
    }
}
