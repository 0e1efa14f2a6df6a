/*
 * Loads an interstitial through UnifiedInterstitialAD when load is called, unless LegalUtils
 * reports that ads are hidden. The listener shows the ad full screen as soon as it arrives and
 * destroys it when it is closed. The other callbacks do nothing.
 */
package com.welrazo.jiasu.mvp.model.advance;

import android.app.Activity;
import android.util.Log;

import com.welrazo.jiasu.app.utils.LegalUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 优量汇全屏插屏：收到即展示，无广告时什么也不显示。
 */
public class InsertAdModel {
    private static final String TAG = "zacInsertAdModel";
    private Activity mActivity;
    private UnifiedInterstitialAD iad;

    /**
     * The flag is accepted for the callers; only the full-screen form is loaded.
     */
    public InsertAdModel(Activity activity, boolean fullScreen) {
        mActivity = activity;
    }

    public void load() {
        // Returning here skips the ad SDK entirely when the version-hide flag or the VIP flag is
        // stored.
        if (LegalUtils.isHiddenAd()) {
            return;
        }
        // The listener reads the iad field rather than a local, so the field must be assigned
        // before loadFullScreenAD starts the request.
        iad = new UnifiedInterstitialAD(mActivity, "YOUR_YLH_INSERT_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                iad.showFullScreenAD(mActivity);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "onNoAD");
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // Releases the ad once it is dismissed; this object is not shown again afterwards.
                iad.destroy();
            }
        });
        iad.loadFullScreenAD();
    }
}
