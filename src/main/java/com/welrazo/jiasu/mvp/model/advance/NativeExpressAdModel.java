/*
 * Shows one full-screen video ad from one of three ad SDKs and rotates among them on each load()
 * call, then reacts to the ad closing according to a tag set beforehand. load() reads a persisted
 * counter under "last_full_video", starts the matching loader and stores the next value, so
 * successive calls cycle 1, 2, 3, 1 even across app restarts. Each loader shows its ad as soon as
 * it is ready. All three close callbacks run the same tag switch: tag 0 posts MissionEvent(1) and
 * finishes the activity, 1 posts "active_over2", 2 finishes, and 3 shows a toast and a
 * NewPersonDialog. Because the callbacks read mTag only when they fire, setTag must be called
 * before the ad closes.
 */
package com.welrazo.jiasu.mvp.model.advance;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.LegalUtils;
import com.welrazo.jiasu.app.utils.TTAdManagerHolder;
import com.welrazo.jiasu.app.utils.TToast;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.event.MissionEvent;
import com.welrazo.jiasu.mvp.ui.widget.NewPersonDialog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.simple.eventbus.EventBus;

public class NativeExpressAdModel {

    /**
     * Replaced by a new instance on every loadCsjExpressAd call, so it only lives for the latest
     * CSJ request.
     */
    private TTAdNative mTTAdNative;
    private static final String TAG = "zacNativeExpressAdModel";

    /**
     * Holds the loaded CSJ ad from onFullScreenVideoAdLoad until onFullScreenVideoCached shows it.
     * It is then set back to null, so a repeated cached callback cannot show the same ad twice.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    private Activity mActivity;
    /**
     * Stays 0 if setTag is never called, so the default close behaviour posts MissionEvent(1) and
     * finishes the activity.
     */
    private int mTag;
    /**
     * Keeps the "downloading" toast to one per active download run. onIdle resets it so a later
     * run can toast again.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Kept in a field so that the next YLH load and clearCache can close and destroy it.
     */
    private UnifiedInterstitialAD iad;//广点通全屏广告

    public NativeExpressAdModel(Activity activity){
        mActivity = activity;
    }

    //不同的tag调用不同的视频，关闭后的处理
    public void setTag(int tag){
        mTag = tag;
    }

    //轮播加载广告
    public void load(){
        // When ads are hidden, nothing loads, no close callback fires and the rotation counter
        // keeps its value, so the activity is not finished by this class even for tags 0 and 2.
        if (LegalUtils.isHiddenAd()){
            return;
        }
            // Defaults to 1 when the key was never stored. A stored value outside 1..3 matches no
            // branch, so no ad loads and the counter stays as it is.
            int currentSdk = SPUtils.getInstance().getInt("last_full_video", 1);// 1:穿山甲全屏，2:优量汇，3:快手
            if (currentSdk == 1){
                loadCsjExpressAd();
                // The next value is stored right after the request starts, not on success, so a
                // failed load still advances the rotation. Example: stored 2 starts the YLH load
                // and stores 3, so the next load() uses requestFullScreenAd.
                SPUtils.getInstance().put("last_full_video", 2);
            }else if (currentSdk == 2){
                loadYlhExpressAd();
                SPUtils.getInstance().put("last_full_video", 3);
            }else if (currentSdk == 3){
                requestFullScreenAd();
                SPUtils.getInstance().put("last_full_video", 1);
            }
    }

    private void loadYlhExpressAd() {
        // A previous interstitial is closed and destroyed before it is replaced, so only one YLH
        // ad is held at a time.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(mActivity, "YOUR_YLH_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The ad is shown as soon as it is received; onVideoCached is not awaited.
                iad.showFullScreenAD(mActivity);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // On no fill this falls back to the CSJ loader for the same request. The counter
                // written in load() is not touched, so the rotation still moves on as planned.
                loadCsjExpressAd();
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                // Destroys the YLH interstitial first, then applies the tag switch. Tags other
                // than 0 to 3 only clear it.
                clearCache();
                if (mTag == 0) {
                    EventBus.getDefault().post(new MissionEvent(1));
                    mActivity.finish();
                } else if (mTag == 1) {
                    EventBus.getDefault().post("active_over2");
                }else if (mTag == 2){
                    mActivity.finish();
                }else if (mTag == 3){
                    Toast.makeText(mActivity,"未登录，获取奖励失败",Toast.LENGTH_SHORT).show();
                    NewPersonDialog dialog;
                    // Tag 3 requires the activity to be a VBBaseActivity, or the cast throws. The
                    // dialog gets the stored "gold" value as text, which is "0" if it was never
                    // saved.
                    dialog = new NewPersonDialog((VBBaseActivity) mActivity, R.style.style_common_dialog,SPUtils.getInstance().getInt("gold",0) + "");
                    dialog.show();
                }
            }
        });
        // Video plays with sound, since autoplay muting is turned off.
        VideoOption option = new VideoOption.Builder().setAutoPlayMuted(false).build();
        iad.setVideoOption(option);
        iad.setMinVideoDuration(0);
        iad.setMaxVideoDuration(0);
        iad.loadFullScreenAD();
    }

    public void loadCsjExpressAd() {
        // A new TTAdNative is created from the shared TTAdManagerHolder for each request.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setExpressViewAcceptedSize(500,500)
                .setImageAcceptedSize(1080, 1920)
                .setCodeId("YOUR_CSJ_FULL_VIDEO_CODE_ID")
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                // On a load error only tags 0 and 2 finish the activity. Tags 1 and 3 leave the
                // page open and get no close event.
                if (mTag == 0 || mTag == 2){
                    mActivity.finish();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.e(TAG, "Callback --> onFullScreenVideoAdLoad");
                // The ad is stored here but shown only in onFullScreenVideoCached, after the video
                // has been cached.
                mttFullVideoAd = ttFullScreenVideoAd;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> FullVideoAd close");

                        // Calls clearCache as in the YLH close path, even though a CSJ ad is
                        // showing, then runs the same tag switch.
                        clearCache();
                        if (mTag == 0){
                            EventBus.getDefault().post(new MissionEvent(1));
                            mActivity.finish();
                        }else if (mTag == 1){
                            EventBus.getDefault().post("active_over2");
                        }else if (mTag == 2){
                            mActivity.finish();
                        }else if (mTag == 3){
                            Toast.makeText(mActivity,"未登录，获取奖励失败",Toast.LENGTH_SHORT).show();
                            NewPersonDialog dialog;
                            dialog = new NewPersonDialog((VBBaseActivity) mActivity, R.style.style_common_dialog,SPUtils.getInstance().getInt("gold",0) + "");
                            dialog.show();
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "Callback --> FullVideoAd skipped");
                    }
                });
                mttFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Only the first active-download callback of a run shows the toast. Later
                        // progress updates are only logged.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(mActivity, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mActivity, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mActivity, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mActivity, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mActivity, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.e(TAG, "Callback --> onFullScreenVideoCached");
                // The null check plus the reset below means each loaded ad is shown at most once.
                if (mttFullVideoAd != null){
                    mttFullVideoAd.showFullScreenVideoAd(mActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                }
            }

        });
    }

    public void requestFullScreenAd() {
        // The orientation value 1 requests portrait, as the inline comment notes.
        KsScene scene = new KsScene.Builder(0L) // posId 占位
                .screenOrientation(1)//竖版
                .build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Error handling matches the CSJ path: tags 0 and 2 finish the page, and the error
                // is only logged otherwise.
                if (mTag == 0 || mTag == 2){
                    mActivity.finish();
                }
                Log.e(TAG, "onError: 全屏视频广告请求失败"+code+msg );
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.e(TAG, "onRequestResult: 全屏视频广告请求填充个数 "+adNumber );
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                // Only the first ad in the list is used. A null or empty list does nothing, so no
                // close logic runs and the page is not finished.
                if (list != null && list.size() > 0) {
                    KsFullScreenVideoAd fullScreenVideoAd = list.get(0);
                    // An ad that is present but not enabled is treated like a load error for tags
                    // 0 and 2.
                    if(fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()){
                        //设置播放过程中的监听器
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onPageDismiss() {
                                // The Kwad ad fires its close as onPageDismiss. It runs the same
                                // clearCache call and tag switch as the other two SDKs.
                                clearCache();
                                if (mTag == 0){
                                    EventBus.getDefault().post(new MissionEvent(1));
                                    mActivity.finish();
                                }else if (mTag == 1){
                                    EventBus.getDefault().post("active_over2");
                                }else if (mTag == 2){
                                    mActivity.finish();
                                }else if (mTag == 3){
                                    Toast.makeText(mActivity,"未登录，获取奖励失败",Toast.LENGTH_SHORT).show();
                                    NewPersonDialog dialog;
                                    dialog = new NewPersonDialog((VBBaseActivity) mActivity, R.style.style_common_dialog,SPUtils.getInstance().getInt("gold",0) + "");
                                    dialog.show();
                                }
                                Log.e(TAG, "onPageDismiss: 全屏视频广告关闭"  );
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                Log.e(TAG, "onVideoPlayError: 全屏视频广告播放出错"  );
                            }

                            @Override
                            public void onVideoPlayStart() {

                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.e(TAG, "onVideoPlayEnd: 全屏视频广告播放完成"  );
                            }

                            @Override
                            public void onSkippedVideo() {
                                Log.e(TAG, "onSkippedVideo: 全屏视频广告播放跳过"  );
                            }
                        });
                        fullScreenVideoAd.showFullScreenVideoAd(mActivity, null);
                    }else{
                        //广告不可用时按tag结束页面
                        if (mTag == 0 || mTag == 2){
                            mActivity.finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the YLH interstitial is held in a field. CSJ and Kwad ads are not kept after being
     * shown, so there is nothing of theirs to release here.
     */
    public void clearCache(){
        if (iad != null){
            iad.destroy();
        }
    }
}
