package com.boniu.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** Stand-in for the boniu ad SDK (not served by any registry): there is no splash ad, "no ad" on the main looper. */
public class SplashAdManager {

    public interface IStartNext {
        void startNext(String s);

        void onerror(String msg);

        void onAdShow();
    }

    public void ShowSplashAd(Activity activity, ViewGroup container, IStartNext listener, String adId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onerror("no ad"));
    }
}
