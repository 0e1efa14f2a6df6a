package com.mobile.mobilehardware.cpu;

import android.os.Build;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for MobileHardware (not served by any registry): the primary ABI and the number of cores. */
public class CpuHelper {

    public static JSONObject mobGetCpuInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("cpuAbi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        info.put("cpuCores", String.valueOf(Runtime.getRuntime().availableProcessors()));
        return new JSONObject(info);
    }
}
