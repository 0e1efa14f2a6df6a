package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle (bytedance) ad SDK (not served by any registry): gives the ad loader. */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
