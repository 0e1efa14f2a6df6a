/*
 * Startup screen that restores the saved login state, asks the server for app information, and
 * then routes the user onward. initData copies saved preferences into MVPApp.mvpApp and reads
 * private_agreements. It then calls getAppInfomations, whose success callback does four things in
 * order: it records the server version, sets the "yincang" flag (initialising YiLan video when
 * that flag is false), copies an optional decrypted configuration into SPUtils, and chooses
 * between the agreement dialog, the splash ad or going straight on. Those routes finish through
 * goToMainActivity, which picks FirstActivity or MainActivity and closes this screen.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.boniu.ad.SplashAdManager;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.callback.NotifyVoid;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.app.utils.AESUtil;
import com.welrazo.jiasu.app.utils.LegalUtils;
import com.welrazo.jiasu.app.utils.MaidianUtils;
import com.welrazo.jiasu.app.utils.PermissionUtils;
import com.welrazo.jiasu.app.utils.VersionUtils;
import com.welrazo.jiasu.mvp.base.Configs;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.contract.SplashContract;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.minecenter.ConfigureBean;
import com.welrazo.jiasu.mvp.model.entity.minecenter.UpdateBean;
import com.welrazo.jiasu.mvp.model.params.NoLoginParams;
import com.welrazo.jiasu.mvp.presenter.SplashPresenter;
import com.welrazo.jiasu.mvp.ui.widget.PrivateAgreementDialog;
import com.google.gson.Gson;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.umeng.analytics.AnalyticsConfig;
import com.yilan.sdk.common.util.FSLogcat;
import com.yilan.sdk.common.util.FSString;
import com.yilan.sdk.player.ylplayer.YLPlayerConfig;
import com.yilan.sdk.player.ylplayer.callback.OnPlayerCallBack;
import com.yilan.sdk.ui.YLUIInit;
import com.yilan.sdk.ui.configs.CommentConfig;
import com.yilan.sdk.ui.configs.LittleVideoConfig;
import com.yilan.sdk.ui.configs.YLUIConfig;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 启动页
 */
public class SplashActivity extends VBBaseActivity<SplashPresenter> implements SplashContract.View, CancelAdapt {
    /**
     * Log tag for the little-video player state messages registered in initYiLan.
     */
    public static final String TAG_LITTLE = "YL_LI";
    /**
     * Container the splash ad is drawn into; its views are removed in onDestroy.
     */
    private FrameLayout mSplashContainer;
    /**
     * Hidden or shown by the splash ad callbacks: made visible in onAdShow and hidden again when
     * the ad finishes.
     */
    private LinearLayout llDisanfang;
    private PrivateAgreementDialog privateAgreementDialog;
    /**
     * Saved agreement state: 0 (also the default when nothing is saved) makes the response
     * callback show the privacy dialog, and any other value skips it.
     */
    private int private_agreements;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout that holds splash_container and ll_disanfang, which initData looks up.
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // VIP state defaults to false when nothing was saved.
        MVPApp.mvpApp.accountInfo.isVip = SPUtils.getInstance().getBoolean("is_vip", false);
        mSplashContainer = findViewById(R.id.splash_container);
        llDisanfang = findViewById(R.id.ll_disanfang);
        String user_id = SPUtils.getInstance().getString("user_id", "");
        String token = SPUtils.getInstance().getString("token", "");
        String phone_num = SPUtils.getInstance().getString("phone_num", "");
        // Login state is restored only when a token was saved; user id and phone number are copied
        // along with it even if they are empty, and isLogin is left untouched when there is no
        // token.
        if (!TextUtils.isEmpty(token)) {
            MVPApp.mvpApp.isLogin = true;
            MVPApp.mvpApp.accountInfo.userId = user_id;
            MVPApp.mvpApp.accountInfo.token = token;
            MVPApp.mvpApp.accountInfo.phoneNum = phone_num;
        }
        // Read before the request is started so the asynchronous response can decide whether the
        // agreement dialog is needed.
        private_agreements = SPUtils.getInstance().getInt("private_agreements", 0);
        getAppInfomations();
        if (isEnabled()) {
            toggleNotificationListenerService();
        }
    }

    // 初始化YiLan视频
    private void initYiLan() {
        FSLogcat.DEBUG = false;
        // Looks up the name of the current process, so the SDK set-up below runs only in the main
        // process.
        String processName = FSString.getProcessName(getApplicationContext(), android.os.Process.myPid());
        FSLogcat.e("App value", "" + processName);

        // Any other process of the app returns here before the SDK or its configuration is set up.
        if (!getApplicationContext().getPackageName().equals(processName)) { // 主进程UI进程
            return;
        }
        // The SDK is built with its own crash capture off and logging on, and the UI configuration
        // and player callbacks are applied afterwards.
        YLUIInit.getInstance()
                .setCrashOpen(false)
                .setApplication(getApplication())
                .setAccessKey("YOUR_YILAN_ACCESS_KEY") //取值参考官方开放平台
                .setAccessToken("YOUR_YILAN_ACCESS_TOKEN")
                .logEnable(true)
                .build();

        //以下是针对UI界面的一些基础配置
        YLUIConfig.getInstance()
                .littleLikeShow(true) // 小视频点赞
                .littleShareShow(true) // 小视频分享
                .littleComment(CommentConfig.CommentType.SHOW_COMMENT_ALL) //小视频评论配置
                .videoComment(CommentConfig.CommentType.SHOW_COMMENT_ALL) //长视频评论配置
                .setVideoSurfaceModel(1)  // 长视频播放模式
                .videoLikeShow(true) //长视频是否显示点赞
                .videoShareShow(true) // 长视频是否显示分享
                .followAvailable(true) // 长视频是否可以关注APP内用户
                .followChannelAvailable(true) //是否关注频道
                .feedAvatarClickable(true) //点击Feed流视频封面上的图标可进入点播
                .feedPlayAuto(true); // Feed流是否自动播放

        //注: 此配置是针对小视频部分播放状态的监听
        LittleVideoConfig.getInstance().registerPlayerCallBack(new OnPlayerCallBack() {
            // Little-video callbacks only write a log line under TAG_LITTLE; the three string
            // arguments are ignored.
            @Override
            public void onStart(String s, String s1, String s2) {  //即将开始播放
                Log.d(TAG_LITTLE, "当前播放状态 : 开始播放");
            }

            @Override
            public void onPause(String s, String s1, String s2) {  // 暂停播放
                Log.d(TAG_LITTLE, "当前播放状态 : 暂停");
            }

            @Override
            public void onResume(String s, String s1, String s2) { // 缓冲完毕 (也就是卡顿结束 即将继续播放)
                Log.d(TAG_LITTLE, "当前播放状态 : onResume");
            }

            @Override
            public void onComplete(String s, String s1, String s2) { // 播放完成
                Log.d(TAG_LITTLE, "当前播放状态 : 卡顿结束");
            }

            @Override
            public void onLoopComplete(String s, String s1, String s2, int i) {
                Log.d(TAG_LITTLE, "当前播放状态 : 卡顿结束");
            }

            @Override
            public void onStuckStart(String s, String s1, String s2) { // 开始缓冲 (也就是卡顿开始 的意思)
                Log.d(TAG_LITTLE, "当前播放状态 : 开始卡顿");
            }

            @Override
            public void onStuckEnd(String s, String s1, String s2) { // 缓冲结束 (也就是卡顿结束的意思)
                Log.d(TAG_LITTLE, "当前播放状态 : 卡顿结束");
            }

            @Override
            public void onError(String s, String s1, String s2) { // 播放错误， 在播放过程中有可能出现错误。
                Log.d(TAG_LITTLE, "当前播放状态 : onError");
            }

            @Override
            public void onStop(String s, String s1, String s2) { // 主动停止播放
                Log.d(TAG_LITTLE, "当前播放状态 : onStop");
            }
        });
        //注: 此配置是针对长视频部分播放状态的监听
        YLPlayerConfig.config.registerPlayerCallBack(new OnPlayerCallBack() {
            // Long-video callbacks are registered with empty bodies, so long-video playback events
            // cause no action here.
            @Override
            public void onStart(String videoId, String title, String source) {

            }

            @Override
            public void onPause(String videoId, String title, String source) {

            }

            @Override
            public void onResume(String videoId, String title, String source) {

            }

            @Override
            public void onComplete(String videoId, String title, String source) {

            }

            @Override
            public void onLoopComplete(String videoId, String title, String source, int playTime) {

            }

            @Override
            public void onStuckStart(String videoId, String title, String source) {

            }

            @Override
            public void onStuckEnd(String videoId, String title, String source) {

            }

            @Override
            public void onError(String videoId, String title, String source) {

            }

            @Override
            public void onStop(String videoId, String title, String source) {

            }
        });
    }

    /**
     * 获取版本信息,是否展示
     */
    private void getAppInfomations() {
        // The request body carries only the channel; the channel logged from MVPApp is not the one
        // that is sent.
        NoLoginParams params = new NoLoginParams();
        Log.e(TAG, "onCreate: " + MVPApp.mvpApp.channel);

        params.setChannel(AnalyticsConfig.getChannel(SplashActivity.this));
        // Only onSuccess is overridden, so the routing below runs only when a response is
        // delivered.
        addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class).getAppInfomations(params.convert2RequestBody()), new RxSubscriber<BaseResponse<UpdateBean>>() {
            @Override
            public void onSuccess(BaseResponse<UpdateBean> data) {
                // A response that reports failure skips the version check, configuration, dialog
                // and ad, and goes straight on.
                if (data.isSuccess()) {
                    UpdateBean updateBean = data.getResult();
                    MVPApp.mvpApp.serviceVersion = updateBean.getVersionInfoVo().getVersion();
                    String version = AppUtils.getAppVersionName();
                    // A negative result from VersionUtils.compare(server version, installed
                    // version) stores yincang = true and skips YiLan; zero or positive stores
                    // false and initialises YiLan.
                    if (VersionUtils.compare(updateBean.getVersionInfoVo().getVersion(), version) < 0) {
                        SPUtils.getInstance().put("yincang", true);
                    } else {
                        SPUtils.getInstance().put("yincang", false);
                        //初始化YiLan视频
                        initYiLan();
                    }
                    // The encrypted configuration is optional; when it is empty, the values saved
                    // by an earlier launch stay as they are.
                    if (!TextUtils.isEmpty(updateBean.getVersionInfoVo().getPwcixo())) {
                        String decrypt = AESUtil.decrypt(updateBean.getVersionInfoVo().getPwcixo(), "YOUR_AES_KEY");
                        Log.e(TAG, "onSuccess: " + decrypt);
                        // The decrypted text is parsed as JSON into a ConfigureBean.
                        ConfigureBean configureBean = new Gson().fromJson(decrypt, ConfigureBean.class);
                        // "YES".equals also handles a null flag, so any value other than exactly
                        // "YES" stores false.
                        if ("YES".equals(configureBean.getBzh_flag())) {
                            SPUtils.getInstance().put(Configs.ADD_WALLAPLE, true);
                        } else {
                            SPUtils.getInstance().put(Configs.ADD_WALLAPLE, false);
                        }
                        // These three values are copied into preferences unchanged, under the
                        // Configs keys.
                        SPUtils.getInstance().put(Configs.AUTO_MATICALLY, configureBean.getAutoMatically());
                        SPUtils.getInstance().put(Configs.TOUR_GUIDE, configureBean.getTourGuide());
                        SPUtils.getInstance().put(Configs.SHOW_AD_TIME, configureBean.getShowAdTime());
                    }

                    // First launch: the user must accept the agreement dialog before permissions
                    // are requested and routing happens.
                    if (private_agreements == 0) {
                        privateAgreementDialog = new PrivateAgreementDialog(mContext);
                        privateAgreementDialog.setOkNotify(new NotifyVoid() {
                            @Override
                            public void notifyVoid() {
                                String[] permissions = {
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.READ_PHONE_STATE"
                                };
                                // onSuccess and onFailed take the same route, so a denied
                                // permission does not stop startup; only LegalUtils.isHiddenAd()
                                // decides between the ad and going straight on.
                                PermissionUtils.requestPermissions(mContext, new PermissionUtils.PermissionListener() {
                                    @Override
                                    public void onSuccess(Context context) {
                                        if (LegalUtils.isHiddenAd()) {
                                            //不展示广告
                                            goToMainActivity();
                                        } else {
                                            //展示开屏广告
                                            showSplashAd();
                                        }
                                    }

                                    @Override
                                    public void onFailed(Context context) {
                                        if (LegalUtils.isHiddenAd()) {
                                            //不展示广告
                                            goToMainActivity();
                                        } else {
                                            //展示开屏广告
                                            showSplashAd();
                                        }
                                    }
                                }, permissions);
                            }
                        });
                        privateAgreementDialog.show();
                    } else {
                        // Agreement already handled: route at once by the same ad rule.
                        if (LegalUtils.isHiddenAd()) {
                            //不展示广告
                            goToMainActivity();
                        } else {
                            //展示开屏广告
                            showSplashAd();
                        }
                    }
                } else {
                    goToMainActivity();
                }
            }
        });

    }

    @Override
    protected SplashPresenter initPresenter() {
        // Creates the presenter bound to this view.
        return new SplashPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 展示开屏广告
     */
    private void showSplashAd() {
        // A new manager is made on each call; the ad is drawn into mSplashContainer for the given
        // ad id.
        SplashAdManager splashAdManager = new SplashAdManager();
        splashAdManager.ShowSplashAd(this, mSplashContainer, new SplashAdManager.IStartNext() {
            @Override
            public void startNext(String video) {
                // 开屏广告结束
                MaidianUtils.addMaidian(0, video);
                // Once the ad has ended, an event of type 0 is recorded with the video value, the
                // view shown during the ad is hidden, and routing continues.
                llDisanfang.setVisibility(View.GONE);
                goToMainActivity();
            }

            @Override
            public void onerror(String msg) {
                // 开屏广告展示失败
                goToMainActivity();
            }

            @Override
            public void onAdShow() {
                llDisanfang.setVisibility(View.VISIBLE);
            }
        }, "YOUR_SPLASH_AD_ID");
    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Throws on a null intent before anything is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closes this screen on the presenter's request.
        finish();
    }

    /**
     * Routing end point used after a failed response, after the ad finishes or fails, and when ads
     * are hidden.
     */
    private void goToMainActivity() {
        // 首次启动先进入引导页，FirstActivity 会写入 stay_time
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("stay_time"))) openActivity(FirstActivity.class);
        else MainActivity.actionStart(this);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10001 opens MainActivity whatever the result code, skipping the stay_time check;
        // other request codes are ignored here.
        if (requestCode == 10001) {
            Log.e(TAG, "onActivityResult: " + resultCode + ":" + requestCode);
            MainActivity.actionStart(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any ad views still held in the container when the screen is destroyed.
        if (null != mSplashContainer) {
            mSplashContainer.removeAllViews();
        }
    }

    @Override
    public Activity getActivity() {
        // Returns this screen as the Activity for the SplashContract view.
        return this;
    }


}
