/*
 * Sends one tracker event named ad.maidian whose data map carries the given type and value.
 */
package com.welrazo.jiasu.app.utils;

import com.weidai.lib.tracker.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点：type 0 开屏广告，1 激励视频
 */
public class MaidianUtils {

    public static void addMaidian(int type, String value) {
        Map<String, Object> datas = new HashMap<>();
        datas.put("type", type);
        datas.put("value", value);
        Tracker.INSTANCE.trackEvent("ad.maidian", datas);
    }
}
