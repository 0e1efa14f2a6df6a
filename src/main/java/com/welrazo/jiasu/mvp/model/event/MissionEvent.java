/*
 * Event carrying a tab index fixed at construction; the index is not range-checked here.
 */
package com.welrazo.jiasu.mvp.model.event;

/**
 * 切换到主页的第 index 个标签
 */
public class MissionEvent {
    private int index;

    public MissionEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
