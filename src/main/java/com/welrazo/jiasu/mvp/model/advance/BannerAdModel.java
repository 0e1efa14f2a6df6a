/*
 * Keeps the activity and forwards each loadBanner call to a new NewBannerAdModel, with fixed
 * arguments 1 and 0 and the given container.
 */
package com.welrazo.jiasu.mvp.model.advance;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * 穿山甲 banner：交给 NewBannerAdModel，加载失败时清空并隐藏容器。
 */
public class BannerAdModel {
    private Activity mActivity;

    public BannerAdModel(Activity activity) {
        mActivity = activity;
    }

    public void loadBanner(FrameLayout container) {
        new NewBannerAdModel(mActivity).loadBanner(1, container, 0);
    }
}
