/*
 * Loads a single banner ad into a caller-supplied FrameLayout from either the CSJ or the YLH SDK,
 * chosen by the tag passed to loadBanner. Both paths request one ad and render it, and on render
 * success replace the container's children with the ad view. The container and tag are stored in
 * fields so the asynchronous callbacks can reach them. Calling loadCsjBanner or loadYlhBanner
 * directly, without an earlier loadBanner, leaves mExpressContainer null when those callbacks
 * fire.
 */
package com.welrazo.jiasu.mvp.model.advance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welrazo.jiasu.app.utils.DisplayUtils;
import com.welrazo.jiasu.app.utils.TTAdManagerHolder;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import me.jessyan.autosize.AutoSize;

public class NewBannerAdModel {
    private Activity mActivity;
    private NativeExpressAD mADManager;

    private TTAdNative mTTAdNative;
    /**
     * The last loaded CSJ banner, kept after rendering.
     */
    private TTNativeExpressAd mTTAd;
    private FrameLayout mExpressContainer;
    private int mTag = 1;//广告类型：1:穿山甲，其它:优量汇

    public NewBannerAdModel(Activity activity){
        mActivity = activity;
    }

    /**
     * widthOffset is in dp and is subtracted from the screen width. For example, a 360 dp wide
     * screen with an offset of 30 asks for a 330 dp banner. Only the CSJ banner uses it; the YLH
     * banner fills the container's width.
     */
    public void loadBanner(int tag,FrameLayout container,float widthOffset){
        // Stored before loading starts because every render and error callback writes into this
        // container.
        mExpressContainer = container;
        mTag = tag;
        // Only exactly 1 selects CSJ. Any other value, including 0 or negatives, goes to the YLH
        // banner.
        if (mTag == 1){
            loadCsjBanner(widthOffset);
        }else {
            loadYlhBanner();
        }
    }

    public void loadCsjBanner(float widthOffset) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        // Requests one express ad, with a width in dp equal to the screen width converted from px,
        // minus widthOffset.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_BANNER_CODE_ID")
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayUtils.px2dip(DisplayUtils.getWidthPx()) - widthOffset, 0)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // A CSJ error empties the container and hides it. When reached through loadBanner,
                // mTag is always 1 on this path, so the container is always hidden.
                mExpressContainer.removeAllViews();
                if (mTag == 1) {
                    mExpressContainer.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result returns without touching the container, so any earlier
                // banner stays visible.
                if(ads == null || ads.size() == 0){
                    return;
                }
                mTTAd = ads.get(0);
                // The ad is set to slide every 30 * 1000 = 30000 ms, which is 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // The listener is bound before render() because the view only reaches the
                // container through onRenderSuccess.
                bindAdListener(mTTAd);
                mTTAd.render();

            }
        });

    }


    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The container is cleared first so that a reload replaces the old banner instead
                // of stacking a second one.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
    }
    //优量汇
    public void loadYlhBanner() {
        // MATCH_PARENT width and WRAP_CONTENT height make the YLH banner fill the container's
        // width and size its own height.
        ADSize adSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mADManager = new NativeExpressAD(mActivity, adSize, "YOUR_YLH_BANNER_POS_ID", new NativeExpressAD.NativeExpressADListener() { // 传入Activity
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        // Turns off AutoSize density adaptation for this activity before
                        // rendering. The next line renders the first ad and assumes the list is
                        // not empty.
                        AutoSize.cancelAdapt(mActivity);
                        // 调用render完成渲染
                        adList.get(0).render();

                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                        // 渲染失败
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                        // 渲染成功
                        mExpressContainer.removeAllViews();
                        // The banner becomes visible only on render success. On render failure,
                        // the container is left as it was.
                        mExpressContainer.addView(view);
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        // 广告点击
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                        // 广告离开应用
                    }

                    // Unlike the CSJ error path, a YLH load failure neither clears nor hides the
                    // container.
                    @Override
                    public void onNoAD(AdError error) {
                        // 广告加载失败
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {

                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {

                    }
                }); // 传入广告尺寸与广告位id
        // Requests a single ad, matching the single view rendered in onADLoaded.
        mADManager.loadAD(1); // 获取广告个数

    }
}
