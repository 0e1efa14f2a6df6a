package com.bianxianmao.sdk;

import android.view.View;

import com.bxm.sdk.ad.advance.feed.BxmFeedAd;

import java.util.List;

/** Stand-in for the bianxianmao (bxm) ad SDK (not served by any registry): results of a feed load. */
public interface BDAdvanceFeedListener {

    interface AdInteractionListener {
        void onAdShow(BxmFeedAd ad);

        void onAdClicked(View adView, BxmFeedAd ad);
    }

    void onLoadAd(List<BDAdvanceFeedItem> feeds);

    void onAdFailed();
}
