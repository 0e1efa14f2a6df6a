/*
 * Event with one public flag: true when external power was connected, false when it was
 * disconnected.
 */
package com.welrazo.jiasu.mvp.model.entity;

/**
 * 电源连接/断开事件
 */
public class PowerConnEvent {
    public boolean isPowerConnected;

    public PowerConnEvent(boolean isPowerConnected) {
        this.isPowerConnected = isPowerConnected;
    }
}
