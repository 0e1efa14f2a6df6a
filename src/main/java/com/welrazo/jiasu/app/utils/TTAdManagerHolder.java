/*
 * Hands out the ad manager from TTAdSdk and records in a static flag that it has been asked for at
 * least once.
 */
package com.welrazo.jiasu.app.utils;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告管理入口；isInit 表示 get 是否已调用过。
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        // The flag is set before the call and is never reset.
        sInit = true;
        return TTAdSdk.getAdManager();
    }

    public static boolean isInit() {
        return sInit;
    }
}
