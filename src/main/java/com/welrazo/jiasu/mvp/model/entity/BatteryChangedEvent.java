/*
 * Carries one battery snapshot as public, mutable int fields set once by the constructor, and
 * decides whether the device is charging from the plugged value alone.
 */
package com.welrazo.jiasu.mvp.model.entity;

import android.os.BatteryManager;

/**
 * 电量变化事件，取值同 ACTION_BATTERY_CHANGED 的 extras
 */
public class BatteryChangedEvent {
    public int level;
    public int scale;
    public int status;
    public int plugged;
    public int health;
    public int temperature;
    public int voltage;

    public BatteryChangedEvent(int level, int scale, int status, int plugged, int health, int temperature, int voltage) {
        this.level = level;
        this.scale = scale;
        this.status = status;
        this.plugged = plugged;
        this.health = health;
        this.temperature = temperature;
        this.voltage = voltage;
    }

    /** Plugged in by AC, USB or wireless. */
    public boolean isCharging() {
        // Any other plugged value, such as 0 on battery, gives false; status is never read, so a
        // full battery still on the charger counts as charging.
        return plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }
}
