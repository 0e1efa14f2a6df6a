/*
 * Plugs Glide into the banner library's image hook: for each item, the banner hands displayImage a
 * path and a target view, and Glide loads the path into that view.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images with Glide, tied to the banner's lifecycle.
 */
public class BannerImageLoader extends ImageLoader {

    private final Banner mBanner;

    public BannerImageLoader(Banner banner) {
        mBanner = banner;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide.with takes the stored banner view rather than the given context, so the request
        // follows that view's lifecycle.
        Glide.with(mBanner).load(path).into(imageView);
    }
}
