package com.mobile.mobilehardware.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for MobileHardware (not served by any registry): the battery's state from the sticky
 * ACTION_BATTERY_CHANGED broadcast and its rated capacity from the power profile.
 */
public class BatteryHelper {

    public static JSONObject mobGetBattery() {
        Context context = Utils.getApp();
        Intent sticky = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        Intent battery = sticky != null ? sticky : new Intent();
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        String technology = battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        Map<String, Object> info = new HashMap<>();
        info.put("power", capacity(context) + "mAh");
        info.put("status", status(battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)));
        info.put("br", (scale > 0 ? level * 100 / scale : 0) + "%");
        info.put("temperature", String.format(Locale.US, "%.1f℃", battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f));
        info.put("technology", technology == null ? "" : technology);
        info.put("voltage", String.format(Locale.US, "%.2fV", battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f));
        return new JSONObject(info);
    }

    private static String status(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "not charging";
            default:
                return "unknown";
        }
    }

    /** The rated capacity in mAh from the hidden PowerProfile, 0 when it cannot be read. */
    private static double capacity(Context context) {
        try {
            Class<?> profileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = profileClass.getConstructor(Context.class).newInstance(context);
            return (Double) profileClass.getMethod("getAveragePower", String.class).invoke(profile, "battery.capacity");
        } catch (Exception | LinkageError e) {
            return 0.0;
        }
    }
}
