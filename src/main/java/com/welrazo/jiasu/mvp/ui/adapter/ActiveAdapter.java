/*
 * Binds each promotion area item of a two-column grid either as a large image sized to the image's
 * aspect ratio, when the item has no title, or as a small icon with a text line. After either
 * layout, rows whose jump type is one of two ad types get a feed ad loaded into their frame, with
 * the whole row as the ad's click view. Tags on imgBig and frameLayout tie asynchronous image and
 * ad work to the item the recycled row shows now.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bianxianmao.sdk.BDAdvanceFeedAd;
import com.bianxianmao.sdk.BDAdvanceFeedItem;
import com.bianxianmao.sdk.BDAdvanceFeedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bxm.sdk.ad.advance.feed.BxmFeedAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.DisplayUtils;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MineCenterBean;

import java.util.ArrayList;
import java.util.List;

public class ActiveAdapter extends BaseQuickAdapter<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean,BaseViewHolder> {


        public ActiveAdapter(int layoutResId, @Nullable List<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> data) {
            super(layoutResId, data);
        }

        /**
         * Runs on every bind, so both the image branch and the ad part must undo what a recycled
         * row showed for its earlier item.
         */
        @Override
        protected void convert(BaseViewHolder helper, MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean item) {

            String title = item.getTitle();
            LinearLayout llContainsText = helper.getView(R.id.llContainsText);
            ImageView imgBig = helper.getView(R.id.imgBig);
            // imgBig remembers the item it is bound to, so a load still running for the earlier
            // item of a recycled row is dropped.
            imgBig.setTag(item);
            // A null or empty title selects the big-image layout and hides the text container; any
            // other title selects the icon-and-text layout.
            if(TextUtils.isEmpty(title)){
                llContainsText.setVisibility(View.GONE);
                imgBig.setVisibility(View.VISIBLE);
                // Loads as a Bitmap into a custom target rather than straight into the view, so
                // the pixel size is known before the view's height is set.
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.getLogo())
                        .into(new CustomTarget<Bitmap>() {
                            // Does nothing, so a cleared load leaves the view as it is.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                //图片取消加载时被调用，已经加载到ImageView上的图片会被清除
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (imgBig.getTag() != item) {
                                    return;
                                }
                                //图片加载完毕时被调用，一般在这个回调方法里面操作ImageVIew
                                int w = resource.getWidth();
                                int h = resource.getHeight();
                                // scale the image height to half the screen width minus margins
                                int width = (DisplayUtils.getWidthPx() - DisplayUtils.dip2px(42)) / 2;
                                // The 0.1 factors cancel out, so the ratio equals width / w.
                                float widthRatio =  (float) (width * 0.1) / (float) (w * 0.1);
                                int imgBigHeight = (int)(h * widthRatio);
                                ViewGroup.LayoutParams layoutParams = imgBig.getLayoutParams();
                                layoutParams.height = imgBigHeight;
                                // The height is written into the view's existing params object
                                // before this second load puts the logo, with rounded corners,
                                // into imgBig.
                                Glide.with(mContext).load(item.getLogo())
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(3))).into(imgBig);
                            }
                        });
            }else{
                // The text layout loads the logo into imgSmall instead and leaves imgBig hidden.
                llContainsText.setVisibility(View.VISIBLE);
                imgBig.setVisibility(View.GONE);
                Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.imgSmall));
                helper.setText(R.id.tv,item.getTitle());
            }
            View llRoot = helper.getView(R.id.llRoot);
            FrameLayout frameLayout = helper.getView(R.id.frameLayout);
            // A row rebound to the item it already shows keeps its ad; otherwise the earlier ad
            // is removed before a new one loads.
            if (frameLayout.getTag() == item) {
                return;
            }
            frameLayout.removeAllViews();
            frameLayout.setTag(item);
            // Only the two jump types below load an ad; any other type leaves the frame empty,
            // since it was cleared just above.
            if(item.getJumpType().equals("BXM_JSP")){
                loadAd(llRoot,frameLayout,"806947002003");
            }else if(item.getJumpType().equals("BXM_ZCM")){
                loadAd(llRoot,frameLayout,"806947002002");
            }

        }

    /**
     * Loads a feed ad into frameLayout and makes the row root clickView its click view. mContext
     * must be an Activity because of the cast.
     */
    private void loadAd(View clickView, ViewGroup frameLayout, String adSlotId) {
        // The ad is built for frameLayout and the given slot id; the listener is set before loadAD
        // so no callback is missed.
        BDAdvanceFeedAd bdAdvanceFeedAd = new BDAdvanceFeedAd((Activity) mContext,frameLayout,adSlotId);
        bdAdvanceFeedAd.setBdAdvanceFeedListener(new BDAdvanceFeedListener() {
            @Override
            public void onLoadAd(List<BDAdvanceFeedItem> feeds) {
                // Only the first returned feed item is shown.
                BDAdvanceFeedItem feedItem = feeds.get(0);
                List<View> clickViews = new ArrayList<>();
                clickViews.add(clickView);
                // Registers the frame as the ad view and the row root as its only click view, so a
                // tap anywhere on the row counts as an ad click.
                feedItem.registerViewForInteraction(frameLayout,clickViews, new BDAdvanceFeedListener.AdInteractionListener() {
                    // Show and click callbacks take no action here.
                    @Override
                    public void onAdShow(BxmFeedAd ad) {

                    }

                    @Override
                    public void onAdClicked(View adView,BxmFeedAd ad) {

                    }
                });
            }

            // A failed load takes no action, so the frame stays empty.
            @Override
            public void onAdFailed() {

            }
        });
        // Starts the request; results arrive through the listener set above.
        bdAdvanceFeedAd.loadAD();
    }

}
