package com.mobile.mobilehardware.build;

import android.os.Build;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for MobileHardware (not served by any registry): the device model and Android release. */
public class BuildHelper {

    public static JSONObject mobGetBuildInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("model", Build.MODEL);
        info.put("releaseVersion", Build.VERSION.RELEASE);
        return new JSONObject(info);
    }
}
