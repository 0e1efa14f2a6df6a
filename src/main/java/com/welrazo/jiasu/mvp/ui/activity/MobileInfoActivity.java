/*
 * Runs a timed device check and shows its results. setMobileInfo reads build, memory, storage,
 * battery, CPU, network and screen data through helper classes, parses each into a model with
 * JsonUtil and fills the bound TextViews, while startTimer runs a five-second progress count over
 * an overlay. When the timer ends, showCheckDone marks the check complete and submitMission
 * reports the task to the server, or only schedules the overlay's closing when
 * LegalUtils.isHiddenAd() is true. Message 0 on mHandler is the shared end point: it hides the
 * overlay and loads the interstitial and banner ads. The activity is registered with EventBus in
 * initData and unregistered in onDestroy.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.app.utils.AESUtil;
import com.welrazo.jiasu.app.utils.DisplayUtils;
import com.welrazo.jiasu.app.utils.JsonUtil;
import com.welrazo.jiasu.app.utils.LegalUtils;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.advance.BannerAdModel;
import com.welrazo.jiasu.mvp.model.advance.InsertAdModel;
import com.welrazo.jiasu.mvp.model.advance.NativeExpressAdModel;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.api.service.HandleService;
import com.welrazo.jiasu.mvp.model.api.service.ServiceManager3;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MissionSubmitBean;
import com.welrazo.jiasu.mvp.model.mobileinfo.BatteryInfo;
import com.welrazo.jiasu.mvp.model.mobileinfo.CpuInfo;
import com.welrazo.jiasu.mvp.model.mobileinfo.MemoryInfo;
import com.welrazo.jiasu.mvp.model.mobileinfo.MobileInfo;
import com.welrazo.jiasu.mvp.model.mobileinfo.NetInfo;
import com.welrazo.jiasu.mvp.model.mobileinfo.ScreenInfo;
import com.welrazo.jiasu.mvp.model.params.BaseHeaderParams;
import com.welrazo.jiasu.mvp.model.params.MissionBodyParams;
import com.welrazo.jiasu.mvp.model.params.RefreshAccountIdParams;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.welrazo.jiasu.mvp.ui.widget.MissionOverDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.mvp.IPresenter;
import com.mobile.mobilehardware.battery.BatteryHelper;
import com.mobile.mobilehardware.build.BuildHelper;
import com.mobile.mobilehardware.cpu.CpuHelper;
import com.mobile.mobilehardware.memory.MemoryHelper;
import com.mobile.mobilehardware.screen.ScreenHelper;
import com.mobile.mobilehardware.signal.SignalHelper;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Has no presenter, so the device reads, the timer, the server request and the ad loading all
 * happen in this class and its callbacks.
 */
public class MobileInfoActivity extends VBBaseActivity {
    private ObjectAnimator animator;
    @BindView(R.id.img_repair)
    ImageView imgRepair;
    /**
     * Progress number shown in mTvProgress. Each tick adds one, and startTimer and the restart in
     * onResume set it back to 0.
     */
    private int mCount = 0;
    @BindView(R.id.tvSure)
    TextView mTvSure;
    @BindView(R.id.btnCheck)
    View mBtnCheck;
    @BindView(R.id.tvProgress)
    TextView mTvProgress;
    @BindView(R.id.img1)
    ImageView mImg1;

    @BindView(R.id.tv1)
    TextView mTv1;


    @BindView(R.id.tvMobileName)
    TextView mTvMobileName;
    @BindView(R.id.tvMobileVersion)
    TextView mTvMobileVersion;
    @BindView(R.id.tvMobileCache)
    TextView mTvMobileCache;
    @BindView(R.id.tvMobileArea)
    TextView mTvMobileArea;
    @BindView(R.id.tvDianchidianliang)
    TextView mTvDianchidianliang;
    @BindView(R.id.tvGusuanrongliang)
    TextView mTvGusuanrongliang;
    @BindView(R.id.tvDianchizhaungtai)
    TextView mTvDianchizhaungtai;
    @BindView(R.id.tvDianchiwendu)
    TextView mTvDianchiwendu;
    @BindView(R.id.tvDianchidianya)
    TextView mTvDianchidianya;
    @BindView(R.id.tvDianchishejirongliang)
    TextView mTvDianchishejirongliang;
    @BindView(R.id.tvDianchiPinpai)
    TextView mTvDianchiPinpai;
    @BindView(R.id.tvYingjianCPU)
    TextView mTvYingjianCPU;
    @BindView(R.id.tvYingjianHeshu)
    TextView mTvYingjianHeshu;
    @BindView(R.id.tvYingjianYunxingneicun)
    TextView mTvYingjianYunxingneicun;
    @BindView(R.id.tvYingjianShoujicunchu)
    TextView mTvYingjianShoujicunchu;
    @BindView(R.id.tvPingmuchicun)
    TextView mTvPingmuchicun;
    @BindView(R.id.tvPingmufenbianlv)
    TextView mTvPingmufenbianlv;
    @BindView(R.id.tvWangluoleixing)
    TextView mTvWangluoleixing;
    @BindView(R.id.tvWangluoIP)
    TextView mTvWangluoIP;
    @BindView(R.id.tvWangluoZiguanyanma)
    TextView mTvWangluoZiguanyanma;

    @BindView(R.id.tvPercent)
    TextView mTvPercent;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    /**
     * Null until the first check. Each startTimer call puts a new timer here, and onPause,
     * onResume and onDestroy act on whichever timer is stored.
     */
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.info_banner)
    FrameLayout infoBanner;
    @BindView(R.id.llAnim)
    LinearLayout mLlAnim;
    private NativeExpressAdModel mNativeExpressAdModel;
    private boolean mHasTask = false;
    /**
     * Created in initData and loaded only when mHandler gets message 0, so the interstitial shows
     * only after a finished check, not after a mTvSure press.
     */
    private InsertAdModel mInsertAdModel;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_mobile_info;
    }

    @Override
    protected IPresenter initPresenter() {
        // Returning null leaves the activity to make its own requests through addSubscription.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent and gives the title bar a top margin so it sits below
        // the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).titleBarMarginTop(mTitleBar).init();
        // Needed for the @Subscriber method eventBus to receive posts. onDestroy undoes it.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("检测结果");
        mTitleBar.setBackAble(this);
        // The back icon goes through onBackPressed, so the ad branch of that override runs instead
        // of a plain finish.
        mTitleBar.title_left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only the container's visibility depends on the ad setting. bannerAD still loads into it
        // later.
        if (LegalUtils.isHiddenAd()) {
            infoBanner.setVisibility(View.GONE);
        } else {
            infoBanner.setVisibility(View.VISIBLE);
        }
        mNativeExpressAdModel = new NativeExpressAdModel(this);
        mInsertAdModel = new InsertAdModel(this, true);
        // Each press reads every value again and restarts the progress overlay.
        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMobileInfo();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            // Only enabled after showCheckDone. This path hides the overlay and loads the banner
            // but no interstitial.
            @Override
            public void onClick(View view) {
                mLlAnim.setVisibility(View.GONE);
                bannerAD();
            }
        });

        // The first check starts as soon as the screen opens. It runs after the ad models and
        // listeners are set, because the end of the timer path uses mInsertAdModel.
        setMobileInfo();
    }

    /**
     * Called from the timer's onFinish. Re-enabling mTvSure marks the check as done for onResume
     * and lets the user close the overlay.
     */
    private void showCheckDone() {
        mTvSure.setEnabled(true);
        mTvProgress.setText("100");
        mTvStatus.setText("已检测");
        mTvSure.setText("检测完成");
        mCountDownTimer.cancel();
    }


    /**
     * Each outcome ends by posting message 0 after one second, except two. An empty user id
     * returns without posting, so the overlay stays until mTvSure is pressed. A successful submit
     * posts only after the reward dialog is confirmed. An error code containing "9990" refreshes
     * the account id and calls this method again from the top. If the refresh fails, it sends the
     * user to login.
     */
    private void submitMission() {
        if (LegalUtils.isHiddenAd()) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            if (TextUtils.isEmpty(MVPApp.mvpApp.accountInfo.userId)) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // The task is named by this constant string and serialized below, either as a map or
            // as JSON.
            MissionBodyParams bodyParams = new MissionBodyParams("SHOUJIJIANCE");
            // Debug builds send the body fields unencrypted next to "vs" set to "0". Other builds
            // send only "vs", which holds the body JSON encrypted with AES.
            if (MVPApp.mvpApp.isDebug) {
                params.put("vs", "0");
                params.putAll(bodyParams.convert2Map());
            } else {
                params.put("vs", AESUtil.encrypt(bodyParams.convert2Json(), "YOUR_MISSION_AES_KEY"));
            }
            // Header parameters are encrypted on their own and passed next to the JSON request
            // body.
            addSubscription(ServiceManager3.getInstance().obtainRetrofitService(HandleService.class)
                            .submitMission("CHONGDIANJIASUQI_ZY",
                                    AESUtil.encrypt(new BaseHeaderParams().convert2Json(), "YOUR_HEADER_AES_KEY"),
                                    JsonUtil.toBody(params))
                    , new RxSubscriber<BaseResponse<MissionSubmitBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<MissionSubmitBean> entity) {
                            if (entity.isSuccess()) {
                                // Records the mission type in shared preferences only after the
                                // server accepts the submission.
                                SPUtils.getInstance().put("mission_type", "default_mission_type");
                                // The reward dialog shows the server's award score with a leading
                                // plus sign, for example "+20" for a score of 20.
                                new MissionOverDialog(MobileInfoActivity.this, "+" + entity.getResult().getAwardScore(),
                                        new MissionOverDialog.IDialogListener() {
                                            @Override
                                            public void sure() {
                                                mHandler.sendEmptyMessageDelayed(0, 1000);
                                            }
                                        }).show();
                            } else {
                                // A substring test, so any error code that contains 9990 starts
                                // the refresh.
                                if (entity.getErrorCode().contains("9990")) {
                                    addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class).refreshAccountId(new RefreshAccountIdParams(MVPApp.mvpApp.accountInfo.phoneNum, MVPApp.mvpApp.accountInfo.token).convert2RequestBody())
                                            , new RxSubscriber<BaseResponse<String>>() {
                                                @Override
                                                public void onSuccess(BaseResponse<String> entity) {
                                                    if (entity.isSuccess()) {
                                                        MVPApp.mvpApp.accountInfo.setUserId(entity.getResult());
                                                        // The retry goes through the hidden-ad and empty-id
                                                        // checks again, now with the refreshed user id.
                                                        submitMission();
                                                    } else {
                                                        // After login, the "login_success" event reaches
                                                        // eventBus below.
                                                        gotoLogin();
                                                    }
                                                }
                                            });
                                } else {
                                    mHandler.sendEmptyMessageDelayed(0, 1000);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber handles the error first, and then the overlay is
                            // still closed after one second.
                            super.onError(e);
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    });
        }
    }

    /**
     * Built without an explicit Looper, so it is tied to the thread that creates the activity, the
     * main thread. Every message here uses what 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mLlAnim.setVisibility(View.GONE);
                mInsertAdModel.load();
                bannerAD();
            }
        }
    };

    /**
     * Builds a new banner model on each call, from the mTvSure click and from message 0, and loads
     * it into infoBanner.
     */
    private void bannerAD() {
        BannerAdModel bannerAdModel = new BannerAdModel(this);
        bannerAdModel.loadBanner(infoBanner);
    }

    /**
     * startTimer runs first so the overlay and progress show while the helper reads run on the
     * main thread. Each helper result is turned into a string with toString and parsed into its
     * model class. Parsing and the Float and Integer conversions below throw if a field is not in
     * the expected format.
     */
    private void setMobileInfo() {
        startTimer();
        MobileInfo buildInfo = JsonUtil.parse(BuildHelper.mobGetBuildInfo().toString(), MobileInfo.class);
        mTvMobileName.setText(buildInfo.getModel());
        mTvMobileVersion.setText("Android " + buildInfo.getReleaseVersion());
        // Calls the build helper a second time only to log its raw output.
        Log.e("getMobileInfo", "getMobileInfo: " + BuildHelper.mobGetBuildInfo().toString());

        MemoryInfo memoryInfo = JsonUtil.parse(MemoryHelper.getMemoryInfo().toString(), MemoryInfo.class);
        Log.e("getMobileInfo", "getMemoryInfo: " + MemoryHelper.getMemoryInfo().toString());
        // Only the gigabyte unit word is replaced, so the text can still end in MB. The float
        // parsing below accounts for that.
        String availableStorage = memoryInfo.getSdCardMemoryAvailable().replace("吉字节", " GB");
        String totalStorage = (memoryInfo.getSdCardRealMemoryTotal()).replace("吉字节", " GB");// 机身存储
        // Float.valueOf throws NumberFormatException if anything other than a number is left after
        // the unit text is removed. A size in MB is turned into GB, so both are in the same unit.
        float availableStorageGb = Float.valueOf(availableStorage.replace("GB", "").replace("MB", "").trim()) / (availableStorage.contains("MB") ? 1024 : 1);
        float totalStorageGb = Float.valueOf(totalStorage.replace("GB", "").replace("MB", "").trim()) / (totalStorage.contains("MB") ? 1024 : 1);
        DecimalFormat df;
        df = new DecimalFormat("##0.00");
        // Used share of storage. With 128 GB total and 32 GB available it is (128 - 32) / 128 *
        // 100, shown as 75.00%.
        mTvMobileCache.setText(df.format((totalStorageGb - availableStorageGb) / totalStorageGb * 100) + "%");
        // Shows the available text as the helper gave it, unit included.
        mTvMobileArea.setText(availableStorage);
        BatteryInfo batteryInfo = JsonUtil.parse(BatteryHelper.mobGetBattery().toString(), BatteryInfo.class);

        // Passing a null receiver only returns the sticky ACTION_BATTERY_CHANGED intent; nothing
        // is registered, so nothing needs unregistering. When the result is null, level stays
        // 100.
        Intent batteryInfoIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = 100;
        if (batteryInfoIntent != null) {
            // The current level; -1 when the intent has no EXTRA_LEVEL.
            level = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            mTvPercent.setText(level + "%");
        }
        // The rated capacity is parsed once the unit is removed, so "4000.0mAh" gives 4000.0, and
        // the next setText shows "4000mAh".
        float ratedCapacity = Float.valueOf(batteryInfo.getPower().replace("mAh", ""));
        // Estimated charge: rated capacity times the level / 100. With 4000 mAh at 50 the text is
        // 2000mAh.
        mTvGusuanrongliang.setText((int) (ratedCapacity * level / 100.0f) + "mAh");
        mTvDianchishejirongliang.setText(batteryInfo.getPower().replace(".0", ""));
        // Any status other than exactly "charging" is shown as discharging.
        mTvDianchizhaungtai.setText(batteryInfo.getStatus().equals("charging") ? "充电中" : "放电中");
        mTvDianchidianliang.setText(batteryInfo.getBr());
        mTvDianchiwendu.setText(batteryInfo.getTemperature());
        mTvDianchiPinpai.setText(batteryInfo.getTechnology());
        CpuInfo cpuInfo = JsonUtil.parse(CpuHelper.mobGetCpuInfo().toString(), CpuInfo.class);
        mTvYingjianCPU.setText(cpuInfo.getCpuAbi());
        mTvYingjianHeshu.setText(cpuInfo.getCpuCores());
        mTvDianchidianya.setText(batteryInfo.getVoltage());
        mTvYingjianYunxingneicun.setText((memoryInfo.getRamMemoryTotal()).replace("吉字节", " GB"));
        mTvYingjianShoujicunchu.setText(totalStorage);

        NetInfo netInfo = JsonUtil.parse(SignalHelper.mobGetNetRssi().toString(), NetInfo.class);
        mTvWangluoleixing.setText(netInfo.getType());
        mTvWangluoIP.setText(netInfo.getIpAddress());

        // Returns at once. The mask field is filled later from a background thread.
        getZiguanyanma();
        ScreenInfo screenInfo = JsonUtil.parse(ScreenHelper.mobGetMobScreen(getWindow()).toString(), ScreenInfo.class);
        // getScreenInch may return a value cached by an earlier instance, because mInch is static.
        mTvPingmuchicun.setText(getScreenInch() + "英寸");
        // The virtual bar's height is added to the reported height, so 2160 with a 120-pixel bar
        // shows as 2280.
        mTvPingmufenbianlv.setText(screenInfo.getWidth() + " * " + (Integer.valueOf(screenInfo.getHeight()) + DisplayUtils.getVirtualBarHeight(this)));

    }

    /**
     * Shows the overlay and disables mTvSure. onResume reads that disabled state as "check still
     * running".
     */
    private void startTimer() {
        mLlAnim.setVisibility(View.VISIBLE);
        mTvSure.setEnabled(false);
        mCount = 0;
        // 5000 ms at 50 ms ticks gives about 100 ticks, so mCount ends near 100. showCheckDone
        // writes "100" anyway, because ticks can be skipped.
        mCountDownTimer = new CountDownTimer(5 * 1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCount++;
                mTvProgress.setText(mCount + "");
                // The texts are written only when they differ, which happens on the first tick of
                // each run after showCheckDone has set them to the finished wording.
                if (!mTvStatus.getText().equals("检测中...")) {
                    mTvStatus.setText("检测中...");
                    mTvSure.setText("检测中...");

                }
            }

            @Override
            public void onFinish() {
                // showCheckDone re-enables the button before the submission starts. Its cancel on
                // an already finished timer has no effect.
                showCheckDone();
                submitMission();
            }
        }.start();
        // 加载Anim
        ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale_anim);
// 使用ImageView显示动画
        imgRepair.startAnimation(scaleAnimation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled timer never reaches onFinish; onResume runs the check again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A check that onPause cut short starts again from its beginning.
        if (mCountDownTimer != null && !mTvSure.isEnabled()) {
            mCount = 0;
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }

    /**
     * With ads shown, super is not called, so back does not finish the activity here. It loads the
     * native express ad with tag 2 instead.
     */
    @Override
    public void onBackPressed() {
        if (LegalUtils.isHiddenAd()) {
            super.onBackPressed();
        } else {
            mNativeExpressAdModel.setTag(2);
            mNativeExpressAdModel.load();
        }
    }

    /**
     * Status text. onTick compares against it, and showCheckDone sets the finished wording.
     */
    @BindView(R.id.tvStatus)
    TextView mTvStatus;

    /**
     * 获取子管掩码
     */
    private void getZiguanyanma() {
        // Enumerating network interfaces runs off the main thread. Results reach the TextView
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                        NetworkInterface netI = enNetI.nextElement();

                        for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // Skips IPv6 addresses and the literal loopback address 127.0.0.1.
                            if (inetAddress instanceof Inet4Address && !inetAddress.getHostAddress().equals("127.0.0.1")) {

                                // Looks up the interface again from the address to get its
                                // InterfaceAddress list, which holds the prefix lengths.
                                NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(inetAddress);
                                List<InterfaceAddress> interfaceAddresses = byInetAddress.getInterfaceAddresses();
                                if (interfaceAddresses.size() > 0) {
                                    List<String> stringList = new ArrayList<>();
                                    for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                                        // Only this IPv4 address's own prefix gives its mask.
                                        if (!inetAddress.equals(interfaceAddress.getAddress())) {
                                            continue;
                                        }
                                        int i = interfaceAddress.getNetworkPrefixLength();
                                        int[] bit = new int[4];
                                        StringBuilder netInfoBuffer = new StringBuilder();
                                        for (int j = 0; j < 4; j++) {
                                            // 部分字节取高位掩码
                                            bit[j] = (i >= 8) ? (255) : ((i > 0) ? ((0xFF << (8 - i)) & 0xFF) : 0);
                                            i -= 8;
                                            netInfoBuffer.append(bit[j]);
                                            if (j < 3) {
                                                netInfoBuffer.append(".");
                                            }
                                        }
                                        stringList.add(netInfoBuffer.toString());
                                    }
                                    // No InterfaceAddress of this address gives no mask to show.
                                    if (stringList.isEmpty()) {
                                        continue;
                                    }
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The mask of this IPv4 address is shown. Each
                                            // matching IPv4 address posts its own update, so the
                                            // address processed last decides the final text.
                                            mTvWangluoZiguanyanma.setText(stringList.get(stringList.size() - 1));
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception stops the whole scan. The mask text keeps whatever was posted
                    // before, and a toast reports the failure.
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(mContext, "获取失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();


    }

    /**
     * Static, so the size is kept across instances for the life of the process. The value 0 means
     * not yet computed.
     */
    private static double mInch;

    /**
     * 计算屏幕英寸
     */
    public double getScreenInch() {
        // A failed computation leaves 0, so the next call tries again.
        if (mInch != 0.0d) {
            return mInch;
        }


        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);

            int CurScreenWidth = 0;
            int CurScreenHeight = 0;
            // API 17 and up reads the real size including system bars. API 14 to 16 calls
            // getRawHeight and getRawWidth by reflection. Older versions fall back to the metrics
            // size.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                android.graphics.Point point = new android.graphics.Point();
                display.getRealSize(point);
                CurScreenWidth = point.x;
                CurScreenHeight = point.y;
            } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                CurScreenWidth = (Integer) mGetRawW.invoke(display);
                CurScreenHeight = (Integer) mGetRawH.invoke(display);
            } else {
                CurScreenWidth = dm.widthPixels;
                CurScreenHeight = dm.heightPixels;
            }

            // 屏幕宽度（像素）
            int width = CurScreenWidth;
            // 屏幕高度（像素）
            int height = CurScreenHeight;
            // 宽度尺寸
            float widthInches = width / dm.xdpi;
            // 高度尺寸
            float heightInches = height / dm.ydpi;
            // 屏幕尺寸
            double screenInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
            // 四舍五入保留一位小数
            mInch = formatDouble(screenInches, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mInch;
    }

    /**
     * Rounds half up to the given number of decimals through BigDecimal, so 6.443 with scale 1
     * gives 6.4.
     */
    private static double formatDouble(double d, int scale) {
        BigDecimal bd = new BigDecimal(d);
        BigDecimal bd1 = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd1.doubleValue();
    }

    /**
     * Receives every String posted on the default bus but acts only on "login_success". It closes
     * the login authorization screen and removes that manager's listeners.
     */
    @Subscriber
    public void eventBus(String message) {
        if (message.equals("login_success")) {
            OneKeyLoginManager.getInstance().finishAuthActivity();
            OneKeyLoginManager.getInstance().removeAllListener();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from showing results or submitting after the activity is
        // destroyed. The unregister matches the register in initData.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
