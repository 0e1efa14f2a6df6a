package com.kwad.sdk.api;

import android.app.Activity;

/** Stand-in for the Kuaishou (kwad) ad SDK (not served by any registry): a loaded full-screen video (never loaded here). */
public interface KsFullScreenVideoAd {

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedVideo();
    }

    boolean isAdEnable();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    /** The play options are not modelled: callers pass null. */
    void showFullScreenVideoAd(Activity activity, Object videoPlayConfig);
}
