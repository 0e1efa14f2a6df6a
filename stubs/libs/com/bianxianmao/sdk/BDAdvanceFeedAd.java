package com.bianxianmao.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** Stand-in for the bianxianmao (bxm) ad SDK (not served by any registry): a load answers onAdFailed on the main looper. */
public class BDAdvanceFeedAd {
    private BDAdvanceFeedListener mListener;

    public BDAdvanceFeedAd(Activity activity, ViewGroup container, String adId) {
    }

    public void setBdAdvanceFeedListener(BDAdvanceFeedListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onAdFailed();
            }
        });
    }
}
