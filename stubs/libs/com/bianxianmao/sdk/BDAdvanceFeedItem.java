package com.bianxianmao.sdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Stand-in for the bianxianmao (bxm) ad SDK (not served by any registry): a loaded feed item (never loaded here). */
public interface BDAdvanceFeedItem {
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, BDAdvanceFeedListener.AdInteractionListener listener);
}
