package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for the Pangle (bytedance) ad SDK (not served by any registry): a loaded express ad (never loaded here). */
public interface TTNativeExpressAd {

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    void setSlideIntervalTime(int intervalTime);

    void render();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);
}
