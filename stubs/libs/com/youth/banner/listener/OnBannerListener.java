package com.youth.banner.listener;

/** Stand-in for Banner 1.x (not served by any registry): a click on a banner page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
