package com.bxm.sdk.ad.advance.feed;

/** Stand-in for the bianxianmao (bxm) ad SDK (not served by any registry): a feed ad (never loaded here). */
public interface BxmFeedAd {
}
