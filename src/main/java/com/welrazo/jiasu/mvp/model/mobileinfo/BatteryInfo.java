/*
 * Read-only battery details, each held as a display string rather than a number, so temperature
 * and voltage keep whatever formatting their producer used. With no setters, fields stay null
 * unless filled reflectively.
 */
package com.welrazo.jiasu.mvp.model.mobileinfo;

/**
 * 电池信息
 */
public class BatteryInfo {
    private String power;
    private String status;
    private String br;
    private String temperature;
    private String technology;
    private String voltage;

    public String getPower() {
        return power;
    }

    public String getStatus() {
        return status;
    }

    public String getBr() {
        return br;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTechnology() {
        return technology;
    }

    public String getVoltage() {
        return voltage;
    }
}
