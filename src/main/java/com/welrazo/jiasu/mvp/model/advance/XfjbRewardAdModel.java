/*
 * Shows a reward video through RewardAdManager with its own ad id and no close handling.
 * Completion records a MaidianUtils tracking entry of type 1 with the string from the SDK, while
 * close and error only log.
 */
package com.welrazo.jiasu.mvp.model.advance;

import android.app.Activity;
import android.util.Log;

import com.boniu.ad.RewardAdManager;
import com.welrazo.jiasu.app.utils.LegalUtils;
import com.welrazo.jiasu.app.utils.MaidianUtils;

public class XfjbRewardAdModel {
    private Activity mActivity;

    private static final String TAG = "zacVideoAdModel";
    public XfjbRewardAdModel(Activity activity){
        mActivity = activity;
    }

    public void load(){
        // With ads hidden, the method returns before any manager is created, so no callback and no
        // tracking entry follow.
        if (LegalUtils.isHiddenAd()){
            return;
        }
        // A fresh RewardAdManager is created for each call, and nothing keeps a reference to it
        // afterwards.
        new RewardAdManager().ShowSplashAd(mActivity,  new RewardAdManager.RewardAdManagerListener() {
            @Override
            public void rewardVideAdComplete(String s) {
                Log.e(TAG, "rewardVideAdComplete: " );
                MaidianUtils.addMaidian(1,s);

            }

            @Override
            public void rewardVideAdClose() {
                Log.e(TAG, "rewardVideAdClose: " );
            }

            @Override
            public void rewardError(String s) {
                Log.e(TAG, "rewardError: " + s);
            }
        },"YOUR_XFJB_REWARD_AD_ID");
    }
}
