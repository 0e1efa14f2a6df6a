/*
 * Holds at most one loaded full-screen video ad in a static slot. preload asks the ad SDK for one
 * and stores it once it loads, isReady reports whether the slot is full, and showVideo takes the
 * ad out of the slot and plays it. Showing empties the slot, so each show needs a new preload. A
 * showVideo call made before the load callback arrives finishes at once.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.app.utils.TTAdManagerHolder;

/**
 * 桌面全屏视频：preload 预加载一个穿山甲全屏视频，showVideo 展示它（没有则直接结束）。
 */
public class AdFullScreenVideoUtils {
    private static final String TAG = "AdFullScreenVideoUtils";
    /**
     * Shared by the load callback and showVideo; a second load overwrites an ad that was never
     * shown.
     */
    private static TTFullScreenVideoAd sVideoAd;

    public static void preload() {
        AdSlot adSlot = new AdSlot.Builder()
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setCodeId("YOUR_CSJ_FULL_VIDEO_CODE_ID")
                .build();
        // Uses the application context, so the loader does not keep an activity alive. On a load
        // error the slot keeps its previous ad.
        TTAdManagerHolder.get().createAdNative(MVPApp.mvpApp).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                sVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    public static boolean isReady() {
        return sVideoAd != null;
    }

    /**
     * The video is shown on the top activity (the desktop ad page that calls this); it is used once.
     */
    public static void showVideo(OnCallback callback) {
        // With no ad loaded, report finish at once so the caller does not wait.
        if (sVideoAd == null) {
            callback.onFinish();
            return;
        }
        TTFullScreenVideoAd ad = sVideoAd;
        // Cleared before showing, so the same ad object can never be shown twice.
        sVideoAd = null;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // Finish is reported only when the ad closes; the skip and completion callbacks do
                // nothing here.
                callback.onFinish();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        ad.showFullScreenVideoAd(ActivityUtils.getTopActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
    }

    public interface OnCallback {
        void onFinish();
    }
}
