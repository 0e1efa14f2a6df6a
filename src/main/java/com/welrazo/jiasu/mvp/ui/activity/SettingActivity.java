/*
 * Runs the settings screen: five toggles are saved to SPUtils preferences when changed and read
 * back in onResume, and the header shows the user's masked phone, avatar and VIP badge. The screen
 * also opens logout, feedback, alarm settings, the two agreement pages and an update check. Login
 * state lives in the shared MVPApp.mvpApp object. onResume refreshes the header from its
 * accountInfo, then setUserInfo draws from the last fetched userInfo, and getUserInfo asks the
 * server for fresh data that runs setUserInfo again when it arrives. Every request goes through
 * addSubscription with an RxSubscriber, so results arrive in callbacks rather than as return
 * values.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.core.widget.RoundImageView;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.callback.NotifyT;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.app.utils.VersionUtils;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.account.UserInfoBean;
import com.welrazo.jiasu.mvp.model.entity.minecenter.UpdateBean;
import com.welrazo.jiasu.mvp.model.params.BaseHeaderParams;
import com.welrazo.jiasu.mvp.model.params.NoLoginParams;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.welrazo.jiasu.mvp.ui.widget.LogoutPopwindow;
import com.welrazo.jiasu.mvp.ui.widget.UpdateDialog;
import com.welrazo.jiasu.mvp.ui.widget.VersionPopwindow;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * No presenter is used; requests are made directly through ServiceManager and registered with the
 * inherited addSubscription.
 */
public class SettingActivity extends VBBaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_infos)
    TextView tvInfos;

    @BindView(R.id.alertSwitch)
    Switch alertSwitch;

    @BindView(R.id.tvMobile)
    TextView tvMobile;

    @BindView(R.id.alarm)
    TextView alarm;
    @BindView(R.id.layoutAlarm)
    LinearLayout layoutAlarm;

    @BindView(R.id.lockSwitch)
    Switch lockSwitch;
    @BindView(R.id.modeSwitch)
    Switch modeSwitch;
    @BindView(R.id.windowSwitch)
    Switch windowSwitch;
    @BindView(R.id.startSwitch)
    Switch startSwitch;

    @BindView(R.id.layoutApplications)
    LinearLayout layoutApplications;
    @BindView(R.id.layoutFeedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.layoutShare)
    LinearLayout layoutShare;

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.layoutVersion)
    LinearLayout layoutVersion;

    private VersionPopwindow versionPopwindow;

    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;//广告容器

    @BindView(R.id.userIcon)
    RoundImageView userIcon;

    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.tv_private1)
    TextView tv_private1;

    @BindView(R.id.tv_private2)
    TextView tv_private2;

    @BindView(R.id.imgUser)
    ImageView imgUser;


    private LogoutPopwindow logoutPopwindow;
    /**
     * Result of the last successful getUserInfo response; while it is null, setUserInfo falls back
     * to the phone cached in accountInfo.
     */
    private UserInfoBean userInfo;

    @BindView(R.id.vipOpened)
    ImageView vipOpened;

    private TTAdNative mTTAdNative;//广告

    /**
     * Set by setUserInfo to the VIP expiry formatted as yyyy-MM-dd for type VIP, and to empty for
     * FOREVER_VIP, any other type and logged-out users.
     */
    private String vipEndDate = "";

    @Override
    protected IPresenter initPresenter() {
        // Returning null gives the base class no presenter to manage.
        return null;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The base class inflates this layout, so every id bound in SettingActivity_ViewBinding
        // must exist in it.
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setTitle("设置");
        titleBar.setBackAble(this);



        // Each toggle writes its state to its own SPUtils key as soon as it changes, and onResume
        // reads the same keys back, so the key strings in both places must stay identical.
        alertSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("cdwctx", isChecked);
        });
        lockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("cdsspdh", isChecked);
        });
        // Besides saving its state, this toggle posts a string event over EventBus so subscribers
        // elsewhere can react without reading preferences.
        modeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("cdcztzl", isChecked);
            if (isChecked) {
                EventBus.getDefault().post("opencztzl");
            } else {
                EventBus.getDefault().post("closecztzl");
            }
        });
        windowSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("xfcljql", isChecked);
        });
        startSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("kjqd", isChecked);
        });

        layoutAlarm.setOnClickListener(v -> {
            ArmsUtils.startActivity(new Intent(SettingActivity.this, AlarmSettingActivity.class));
        });

        layoutFeedback.setOnClickListener(v -> {
            ArmsUtils.startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
        });

        // Joins app name, a literal "v" and the version name with no space, e.g. name X and
        // version 1.2.0 give Xv1.2.0.
        version.setText(getString(R.string.app_name) + "v" + AppUtils.getAppVersionName());

        tvInfos.setOnClickListener(v -> {
        });

        // Both agreement links open WebActivity on a page bundled in assets, passing the title and
        // the file URL as extras.
        tv_private1.setOnClickListener(v -> {
            ArmsUtils.startActivity(new Intent(mContext, WebActivity.class)
                    .putExtra("title", "用户协议")
                    .putExtra("url", "file:///android_asset/html/network.html"));
        });
        tv_private2.setOnClickListener(v -> {
            ArmsUtils.startActivity(new Intent(mContext, WebActivity.class)
                    .putExtra("title", "隐私政策")
                    .putExtra("url", "file:///android_asset/html/privacy.html"));
        });


        // The popup's callback ignores the integer it receives and calls logout in every case.
        logoutPopwindow = new LogoutPopwindow(mContext);
        logoutPopwindow.setNotifyT(new NotifyT<Integer>() {
            @Override
            public void notify(Integer type) {
                logout();
            }
        });

        // Avatar and name share one listener: logged-in users get the logout popup, while others
        // are sent to login.
        userIcon.setOnClickListener(userClickListener);
        userName.setOnClickListener(userClickListener);

        versionPopwindow = new VersionPopwindow(mContext);

        // Each tap on the version row sends a new server request; no earlier result is reused.
        layoutVersion.setOnClickListener(v -> {
            getAppInfomations();
        });
        imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when logged out; a tap while logged in does nothing.
                if (!MVPApp.mvpApp.isLogin) {
                    gotoLogin();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first run every toggle starts off except the mode toggle, which defaults to on.
        // setChecked notifies an attached listener whenever the state changes, so a restored value
        // is written back to the same key, and the mode toggle may post its EventBus event again.
        boolean alertOn = SPUtils.getInstance().getBoolean("cdwctx", false);
        alertSwitch.setChecked(alertOn);
        boolean lockOn = SPUtils.getInstance().getBoolean("cdsspdh", false);
        lockSwitch.setChecked(lockOn);
        boolean modeOn = SPUtils.getInstance().getBoolean("cdcztzl", true);
        modeSwitch.setChecked(modeOn);
        boolean windowOn = SPUtils.getInstance().getBoolean("xfcljql", false);
        windowSwitch.setChecked(windowOn);
        boolean startOn = SPUtils.getInstance().getBoolean("kjqd", false);
        startSwitch.setChecked(startOn);

        // Shows the saved alarm-sound name, or a fixed placeholder if none has been saved yet.
        String alarmSound = SPUtils.getInstance().getString("txsz", "无铃声");
        alarm.setText(alarmSound);

        if (MVPApp.mvpApp.isLogin) {
            String phone = MVPApp.mvpApp.accountInfo.mobile;
            if (!TextUtils.isEmpty(phone)) {
                // Keeps the first three and last four characters, e.g. 12345678901 becomes
                // 123****8901.
                phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
            }
            String imgUrl = MVPApp.mvpApp.accountInfo.avatar;

            tvMobile.setText(phone);
            // Glide loads the avatar asynchronously, so the image may appear after onResume has
            // returned.
            Glide.with(mContext).load(imgUrl).into(imgUser);
        } else {
            tvMobile.setText("去登录");
            imgUser.setImageResource(R.mipmap.ic_default);
        }

        // Draws from cached data first, then fetches fresh data with no delay; the response calls
        // setUserInfo again.
        setUserInfo();

        getUserInfo(0);

    }

    View.OnClickListener userClickListener = v -> {
        if (MVPApp.mvpApp.isLogin) {
            logoutPopwindow.showPop(v);
        } else {
            gotoLogin();
        }
    };

    /**
     * Picks one of three sources: fresh server data in userInfo, the phone cached in accountInfo
     * while userInfo is still null, or the logged-out placeholder.
     */
    private void setUserInfo() {

        if (MVPApp.mvpApp.isLogin) {
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getHeadImg()))
                    Glide.with(mContext).load(userInfo.getHeadImg()).into(userIcon);
                else
                    userIcon.setImageResource(R.mipmap.ic_default);
                String phone = userInfo.getMobile();

                // mask the middle four digits of an 11-digit phone number
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() == 11)
                        phone = phone.substring(0, 3) + "****" + phone.substring(7);
                }
                userName.setText(phone);


                // Only type VIP carries an expiry date; FOREVER_VIP shows the badge without one,
                // and any other type hides the badge.
                if (TextUtils.equals("VIP", userInfo.getType())) {
                    vipOpened.setVisibility(View.VISIBLE);
                    // string2Date parses the server string with TimeUtils' default pattern, and
                    // date2String keeps only the date part.
                    vipEndDate = TimeUtils.date2String(TimeUtils.string2Date(userInfo.getVipExpireTime()), "yyyy-MM-dd");
                } else if (TextUtils.equals("FOREVER_VIP", userInfo.getType())) {
                    vipOpened.setVisibility(View.VISIBLE);
                    vipEndDate = "";
                } else {
                    vipOpened.setVisibility(View.GONE);
                    vipEndDate = "";
                }
            } else {

                // Until the first response arrives, the header shows the phone cached in
                // accountInfo with the default icon and no badge.
                String phone = MVPApp.mvpApp.accountInfo.phoneNum;
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() == 11)
                        phone = phone.substring(0, 3) + "****" + phone.substring(7);
                }
                userName.setText(phone);
                userIcon.setImageResource(R.mipmap.ic_default);
                vipOpened.setVisibility(View.GONE);

                vipEndDate = "";
            }

        } else {
            // A logged-out user gets the placeholder header and an empty expiry.
            noLogin();
            vipEndDate = "";
        }
    }

    private void noLogin() {
        userIcon.setImageResource(R.mipmap.ic_default);
        userName.setText("未登录");
        vipOpened.setVisibility(View.GONE);
    }

    /**
     * Does nothing when logged out. The retry budget MVPApp.mvpApp.retryTimes is shared across the
     * app: each NORMAL result or error spends one unit and asks again after 2 seconds, while a VIP
     * result sets it to zero. E.g. with retryTimes 3 and a NORMAL account, up to three extra
     * requests are made 2 seconds apart, and then the loop stops.
     */
    private void getUserInfo(int delayTime) {


        if (!MVPApp.mvpApp.isLogin) return;

        // just(delayTime).delay(...) holds the value back before flatMap sends the request, so 0
        // requests at once and 2 requests two seconds later.
        addSubscription(Observable
                        .just(delayTime)
                        .delay(delayTime, TimeUnit.SECONDS)
                        .flatMap(new Function<Integer, ObservableSource<BaseResponse<UserInfoBean>>>() {

                            @Override
                            public ObservableSource<BaseResponse<UserInfoBean>> apply(Integer integer) throws Exception {
                                return ServiceManager.getInstance().obtainRetrofitService(AccountService.class).getUserInfo
                                        (new BaseHeaderParams().convert2RequestBody());
                            }
                        })
                ,
                new RxSubscriber<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> response) {
                        if (response.isSuccess()) {
                            userInfo = response.getResult();
                            addDataId(userInfo.getDataId());
                            setUserInfo();
                            // Only the exact type NORMAL counts as non-VIP; any other value sets
                            // is_vip to true, stores the expiry time and stops further retries.
                            if (TextUtils.equals("NORMAL", userInfo.getType())) {
                                SPUtils.getInstance().put("is_vip", false);
                                MVPApp.mvpApp.accountInfo.isVip = false;
                                if (MVPApp.mvpApp.retryTimes > 0) {
                                    MVPApp.mvpApp.retryTimes--;
                                    getUserInfo(2);
                                }
                            } else {
                                SPUtils.getInstance().put("is_vip", true);
                                MVPApp.mvpApp.retryTimes = 0;
                                MVPApp.mvpApp.accountInfo.isVip = true;
                                MVPApp.mvpApp.accountInfo.vipTime = userInfo.getVipExpireTime();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed request also spends one unit of the shared budget before
                        // retrying after 2 seconds.
                        if (MVPApp.mvpApp.retryTimes > 0) {
                            MVPApp.mvpApp.retryTimes--;
                            getUserInfo(2);
                        }
                    }
                });
    }

    /**
     * Local sign-out runs in onComplete, while onSuccess is empty. RxJava does not deliver
     * onComplete after onError, so if the logout request fails, the app stays logged in locally.
     */
    private void logout() {
        addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class).logout
                        (new BaseHeaderParams().convert2RequestBody()),
                new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // Stored credentials are set to empty strings rather than removed. The
                        // in-memory account is cleared before logout_success is posted, so
                        // listeners already see the logged-out state.
                        SPUtils.getInstance().put("user_id", "");
                        SPUtils.getInstance().put("token", "");
                        SPUtils.getInstance().put("phone_num", "");
                        MVPApp.mvpApp.isLogin = false;
                        MVPApp.mvpApp.accountInfo.clear();
                        SPUtils.getInstance().put("is_vip", false);

                        EventBus.getDefault().post("logout_success");
                        noLogin();

                        // After logout, the one-key login SDK prefetches phone info, and the
                        // status code it returns is stored under pre_code.
                        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {
                                Log.e("VVV", "预取号： code==" + code + "   result==" + result);
                                SPUtils.getInstance().put("pre_code", code);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {

                    }
                });
    }


    /**
     * Sends the analytics channel name with the request and compares the returned version with the
     * installed version name.
     */
    private void getAppInfomations() {

        NoLoginParams params = new NoLoginParams();
        String channel = AnalyticsConfig.getChannel(this);
        params.setChannel(channel);

        addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class)
                        .getAppInfomations(params.convert2RequestBody()),
                new RxSubscriber<BaseResponse<UpdateBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UpdateBean> response) {
                        if (response.isSuccess()) {
                            UpdateBean updateBean = response.getResult();

                            // A null server version ends the check with no toast and no dialog.
                            if (updateBean.getVersionInfoVo().getVersion() == null) {

                                return;
                            }
                            // The server version is saved on the shared app object before the
                            // comparison, so it is stored even when no update is offered.
                            MVPApp.mvpApp.serviceVersion = updateBean.getVersionInfoVo().getVersion();
                            // The versions are compared part by part, so "1.2.3" beats a local
                            // "1.2.2" and "1.10" beats "1.9.0".
                            String serverVersion = updateBean.getVersionInfoVo().getVersion();
                            String localVersion = AppUtils.getAppVersionName();
                            if (VersionUtils.compare(serverVersion, localVersion) > 0) {
                               // The dialog takes the version, the force flag from isForceUp and
                               // the release notes from the same response.
                               final UpdateDialog updateDialog = new UpdateDialog(SettingActivity.this, R.style
                                        .style_dialog_no_frame);
                                updateDialog.setVersion(updateBean.getVersionInfoVo().getVersion());
                                updateDialog.setForce(updateBean.getVersionInfoVo().isForceUp());

                                updateDialog.setContent(updateBean.getVersionInfoVo().getContent());
                                updateDialog.show();

                            } else {
                                // Shown when the server version is equal to or older than the
                                // installed one.
                                ToastUtils.showShort("已是最新版本");
                            }

                        }
                    }
                });
    }


}
