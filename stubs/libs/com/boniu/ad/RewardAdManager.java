package com.boniu.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the boniu ad SDK (not served by any registry): there is no reward video, "no ad" on the main looper. */
public class RewardAdManager {

    public interface RewardAdManagerListener {
        void rewardVideAdComplete(String s);

        void rewardVideAdClose();

        void rewardError(String s);
    }

    public void ShowSplashAd(Activity activity, RewardAdManagerListener listener, String adId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.rewardError("no ad"));
    }
}
