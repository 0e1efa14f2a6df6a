package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Pangle (bytedance) ad SDK (not served by any registry): every load answers onError(-1, "no ad") on the main looper. */
public class TTAdSdk {
    private static final TTAdNative NO_AD = new TTAdNative() {
        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad"));
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad"));
        }
    };

    public static TTAdManager getAdManager() {
        return context -> NO_AD;
    }
}
