package com.mobile.mobilehardware.screen;

import android.util.DisplayMetrics;
import android.view.Window;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for MobileHardware (not served by any registry): the window's display size in pixels. */
public class ScreenHelper {

    public static JSONObject mobGetMobScreen(Window window) {
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Map<String, Object> info = new HashMap<>();
        info.put("width", String.valueOf(metrics.widthPixels));
        info.put("height", String.valueOf(metrics.heightPixels));
        return new JSONObject(info);
    }
}
