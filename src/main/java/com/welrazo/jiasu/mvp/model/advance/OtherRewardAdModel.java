/*
 * Shows a reward video through RewardAdManager and, when it closes, acts on the tag set by setTag.
 * Tag 1 posts "sxt_video_over" on the default EventBus, tag 2 shows a toast and calls gotoLogin on
 * the activity, and any other tag only logs. A completed video records a tracking entry through
 * MaidianUtils, and errors are only logged.
 */
package com.welrazo.jiasu.mvp.model.advance;

import android.util.Log;
import android.widget.Toast;

import com.boniu.ad.RewardAdManager;
import com.welrazo.jiasu.app.utils.LegalUtils;
import com.welrazo.jiasu.app.utils.MaidianUtils;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;

import org.simple.eventbus.EventBus;

public class OtherRewardAdModel {
    private VBBaseActivity mActivity;

    /**
     * The default 0 matches neither branch of the close handler, so closing only logs unless
     * setTag was called.
     */
    private int mTag = 0;//标识是什么业务
    private static final String TAG = "zacVideoAdModel";
    public OtherRewardAdModel(VBBaseActivity activity){
        mActivity = activity;
    }

    //不同的tag调用不同的视频，关闭后的处理
    public void setTag(int tag){
        mTag = tag;
    }

    public void load(){
        // With ads hidden, no callback ever fires, so listeners waiting for "sxt_video_over"
        // receive nothing.
        if (LegalUtils.isHiddenAd()){
            return;
        }
        new RewardAdManager().ShowSplashAd(mActivity,  new RewardAdManager.RewardAdManagerListener() {
            @Override
            public void rewardVideAdComplete(String s) {
                Log.e(TAG, "rewardVideAdComplete: " );
                // Forwards the string supplied by the SDK on completion to MaidianUtils with type
                // 1.
                MaidianUtils.addMaidian(1,s);

            }

            @Override
            public void rewardVideAdClose() {
                Log.e(TAG, "rewardVideAdClose: " );
                if (mTag == 1){
                    EventBus.getDefault().post("sxt_video_over");
                }else if (mTag == 2){
                    Toast.makeText(mActivity,"未登录，获取奖励失败",Toast.LENGTH_SHORT).show();
                    mActivity.gotoLogin();
                }
            }

            @Override
            public void rewardError(String s) {
                Log.e(TAG, "rewardError: " + s);
            }
        },"YOUR_REWARD_AD_ID");
    }
}
