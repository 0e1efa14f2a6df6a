package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Kuaishou (kwad) ad SDK (not served by any registry): every load answers onError on the main looper ("no ad"). */
public class KsAdSDK {

    public static KsLoadManager getLoadManager() {
        return (scene, listener) -> new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no ad"));
    }
}
