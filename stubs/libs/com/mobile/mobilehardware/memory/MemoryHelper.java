package com.mobile.mobilehardware.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Stand-in for MobileHardware (not served by any registry): external storage and RAM sizes in GB. */
public class MemoryHelper {

    public static JSONObject getMemoryInfo() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        Map<String, Object> info = new HashMap<>();
        info.put("sdCardMemoryAvailable", gb(statFs.getAvailableBytes()));
        info.put("sdCardRealMemoryTotal", gb(statFs.getTotalBytes()));
        info.put("ramMemoryTotal", gb(memoryInfo.totalMem));
        return new JSONObject(info);
    }

    private static String gb(long bytes) {
        return String.format(Locale.US, "%.2f GB", bytes / (1024f * 1024f * 1024f));
    }
}
