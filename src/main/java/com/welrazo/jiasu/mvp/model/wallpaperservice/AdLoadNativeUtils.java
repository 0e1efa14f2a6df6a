/*
 * Requests one native express ad as wide as the screen, renders it and puts the rendered view into
 * the given container. The callback reports only failures: a load error, an empty result or a
 * failed render. On success nothing is called, and the ad view just replaces what the container
 * held.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welrazo.jiasu.app.utils.DisplayUtils;
import com.welrazo.jiasu.app.utils.TTAdManagerHolder;

import java.util.List;

/**
 * 桌面插屏：穿山甲原生模板广告放入容器，失败时回调 onFinish。
 */
public class AdLoadNativeUtils {

    public static void showAd(FrameLayout container, Activity activity, OnCallback callback) {
        // Screen width is converted from pixels to dp; the height is passed as 0, so only the
        // width is fixed here.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_NATIVE_CODE_ID")
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayUtils.px2dip(DisplayUtils.getWidthPx()), 0)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onFinish();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A load that succeeds but returns no ads is treated the same as an error.
                if (ads == null || ads.size() == 0) {
                    callback.onFinish();
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1).
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        callback.onFinish();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Clearing first means repeated calls leave a single ad view in the
                        // container.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // The outcome arrives through the listener set above, either onRenderSuccess or
                // onRenderFail.
                ad.render();
            }
        });
    }

    public interface OnCallback {
        void onFinish();
    }
}
