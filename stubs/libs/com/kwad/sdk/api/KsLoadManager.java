package com.kwad.sdk.api;

import java.util.List;

/** Stand-in for the Kuaishou (kwad) ad SDK (not served by any registry): the ad loader. */
public interface KsLoadManager {

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener);
}
