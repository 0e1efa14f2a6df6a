package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.Configs;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.entity.BatteryChangedEvent;
import com.welrazo.jiasu.mvp.model.entity.PowerConnEvent;
import com.welrazo.jiasu.mvp.model.entity.PushConfigModel;
import com.welrazo.jiasu.mvp.model.params.NoLoginParams;
import com.welrazo.jiasu.mvp.model.wallpaperservice.memory.EasyMemoryMod;
import com.welrazo.jiasu.mvp.model.wallpaperservice.memory.WeixinFileSingleton;
import com.welrazo.jiasu.mvp.ui.activity.BatteryActivity;
import com.welrazo.jiasu.mvp.ui.activity.CheckCameraActivity;
import com.welrazo.jiasu.mvp.ui.activity.CleanCacheActivity;
import com.welrazo.jiasu.mvp.ui.activity.CleanRubbishActivity;
import com.welrazo.jiasu.mvp.ui.activity.MainActivity;
import com.welrazo.jiasu.mvp.ui.activity.MobileInfoActivity;
import com.welrazo.jiasu.mvp.ui.activity.NetPowerActivity;
import com.welrazo.jiasu.mvp.ui.activity.NetSpeedActivity;
import com.welrazo.jiasu.mvp.ui.activity.NotificationActivity;
import com.welrazo.jiasu.mvp.ui.activity.ReduceTemperatureActivity;
import com.welrazo.jiasu.mvp.ui.activity.SystemBetterActivity;
import com.welrazo.jiasu.mvp.ui.activity.WechatActivity;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *接收各种事件，并弹出通知
 */
public class NotificationEventReceiver {
    private static NotificationEventReceiver mInstance;

    public static NotificationEventReceiver register(){
        if (mInstance==null){
            mInstance=new NotificationEventReceiver(MVPApp.mvpApp);
        }
        return mInstance;
    }

    public static final String TAG=NotificationEventReceiver.class.getSimpleName();

    private Context mContext;
    private BatteryReceiver mBatteryReceiver;
    private int timeinterval=0;

    private PushConfigModel [] pushConfigModels;
    private SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
    private int popupTime=0;//桌面弹窗时间

    private NotificationEventReceiver(Context context) {
        mContext=context;
        mBatteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(mBatteryReceiver, intentFilter);
        EventBus.getDefault().register(this);
        parsePushConfigCache();
        IntentFilter timeTickFilter=new IntentFilter();
        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiveContext, Intent intent) {
                final String action = intent.getAction();
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    if ("mkjrtt".equals(AnalyticsConfig.getChannel(context))) {
                        popupTime++;
                        Log.e(TAG, "onReceive: "+popupTime);
                        if (popupTime>=SPUtils.getInstance().getInt(Configs.SHOW_AD_TIME)) {
                            int popType = SPUtils.getInstance().getInt(Configs.POP_TYPE,0);
                            FunctionPopWindowActivity.actionStart(context,popType,"","");
                            popType++;
                            if (popType>5)
                                popType=0;
                            SPUtils.getInstance().put(Configs.POP_TYPE, popType);
                            popupTime = 0;
                        }
                    }
                    if (!checkPushConfig()){
                        if (timeinterval>= 60) {
                            getPushConfig();
                            if (!checkMemory()) {
                                if (WeixinFileSingleton.getIntance().getWeixinFile()) {
                                    popNotification(R.mipmap.ic_weixin, "微信垃圾超过100M", "剩余微信文件已超过100M", "点击清理", "WechatCleaning");
                                } else {
                                    int size = SPUtils.getInstance().getInt(Configs.PHONE_RUBBISH_SIZE, 0);
                                    if (size > 700)
                                        popNotification(R.mipmap.ic_lajiqingli_jisuchongdian, "手机垃圾超过500M", "发现" + size + "M手机文件垃圾", "点击清理", "GarbageCleaning");
                                }
                            }
                            timeinterval = 0;
                        }
                    }
                    timeinterval++;
                }
            }
        },timeTickFilter);
    }

    private boolean checkMemory() {
        EasyMemoryMod easyMemoryMod = new EasyMemoryMod(mContext);
        long totalMemory = easyMemoryMod.getTotalMemory();
        long availMemory = easyMemoryMod.getAvailMemory();
        if (availMemory * 100 / totalMemory < 30) {
            return popNotification(R.mipmap.ic_yijianjiasu, "内存已占用70%", "手机出现卡顿，试试一键加速吧！", "立即加速", "OneClickAcceleration");
        }
        return false;
    }

    private boolean checkPushConfig() {
        if (pushConfigModels==null){
            parsePushConfigCache();
            return false;
        }
        for (PushConfigModel pushConfigModel : pushConfigModels) {
            if (sdf.format(new Date()).equals(pushConfigModel.getTime())){
                return popNotification(pushConfigModel.getImage(),
                        pushConfigModel.getSubject(),
                        pushConfigModel.getSummary(),
                        pushConfigModel.getBtntext(),
                        pushConfigModel.getImage());
            }
        }
        return false;
    }

    /**
     * 获取推送配置
     */
    public void getPushConfig() {
        NoLoginParams params = new NoLoginParams();
        ServiceManager.getInstance().obtainRetrofitService(AccountService.class)
                .getPushConfig(params.convert2RequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        if (stringBaseResponse.isSuccess()){
                            String pushConfig = stringBaseResponse.getResult();
                            Log.e(TAG, "onNext: "+pushConfig);
                            SPUtils.getInstance().put("Push_Config_Cache",pushConfig);
                            parsePushConfigCache();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: "+e.toString() );
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void parsePushConfigCache(){
        String pushConfig=SPUtils.getInstance().getString("Push_Config_Cache");
        if (pushConfig != null) {
            pushConfigModels=GsonUtils.fromJson(pushConfig, GsonUtils.getArrayType(PushConfigModel.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChangedEvent(BatteryChangedEvent event) {
        // 是否在充电
        boolean isCharging = event.isCharging();
        // 电量百分比
        int levelPct = (int) (1f * event.level / event.scale * 100);
        if (levelPct <= 20 && !isCharging) {
            popNotification(R.mipmap.app_icon, "温馨提示：手机电量不足20%", "快来试试光速充电吧！", "立即充电", "FastCharging");
        }
        if (levelPct <= 10 && !isCharging){
            popNotification(R.mipmap.app_icon, "手机电量告急，剩余电量10%", "点击立马充电", "立即充电", "FastCharging");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPowerConnEvent(PowerConnEvent event) {
        boolean isCharging = event.isPowerConnected;
        if (isCharging) {
            popNotification(R.mipmap.app_icon, "当前充电速度过慢，待提高", "点击立即开始快速充电", "立即充电", "FastCharging");
        }
    }

    /**
     * 弹出通知
     */
    private boolean popNotification(String image,String title,String content,String btnText,String btnType) {
        int imageRes;
        if ("MobilePhoneDetection".equals(image)) {
            imageRes=R.mipmap.ic_shoujijiance_jisuchongdian;
        }else if ("GarbageCleaning".equals(image)) {
            imageRes=R.mipmap.ic_lajiqingli_jisuchongdian;
        }else if ("OneKeyCooling".equals(image)) {
            imageRes=R.mipmap.ic_yijianjiangwen_jisuchongdian;
        }else if ("WechatCleaning".equals(image)) {
            imageRes=R.mipmap.ic_weixin;
        }else if ("systemOptimization".equals(image)) {
            imageRes=R.mipmap.ic_xitongyouhua_jisuchongdian;
        }else if ("BatteryRepair".equals(image)) {
            imageRes=R.mipmap.ic_dianchixiufu_jisuchongdian;
        }else if ("NetworkEnhancement".equals(image)) {
            imageRes=R.mipmap.ic_wangluozengqiang_jisuchongdian;
        }else if ("TestNetworkSpeed".equals(image)) {
            imageRes=R.mipmap.ic_ceshiwangsu_jisuchongdian;
        }else if ("OneClickAcceleration".equals(image)) {
            imageRes=R.mipmap.ic_yijianjiasu;
        }else if ("CameraDetection".equals(image)) {
            imageRes=R.mipmap.ic_shexiangtoujiance;
        }else if ("NotificationColumnCleaning".equals(image)) {
            imageRes=R.mipmap.ic_tongzhilanqingli;
        }else {
            imageRes=R.mipmap.app_icon;
        }
        return popNotification(imageRes,title,content,btnText,btnType);
    }

    private boolean popNotification(int imageRes, String title, String content, String btnText,String btnType) {
        if (isNotificationEnabled(mContext)) {
            createNotificationChannel();

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent;

            if ("MobilePhoneDetection".equals(btnType)) {//手机检测
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, MobileInfoActivity.class), 0);
            }else if ("GarbageCleaning".equals(btnType)) {//垃圾清理
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, CleanRubbishActivity.class), 0);
            }else if ("OneKeyCooling".equals(btnType)) {//立即降温
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, ReduceTemperatureActivity.class), 0);
            }else if ("WechatCleaning".equals(btnType)) {//微信清理
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, WechatActivity.class), 0);
            }else if ("systemOptimization".equals(btnType)) {//系统优化
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, SystemBetterActivity.class), 0);
            }else if ("BatteryRepair".equals(btnType)) {//电池修复
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, BatteryActivity.class), 0);
            }else if ("NetworkEnhancement".equals(btnType)) {//网络增强
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, NetPowerActivity.class), 0);
            }else if ("TestNetworkSpeed".equals(btnType)) {//测试网速
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, NetSpeedActivity.class), 0);
            }else if ("OneClickAcceleration".equals(btnType)) {//一键加速
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, CleanCacheActivity.class), 0);
            }else if ("CameraDetection".equals(btnType)) {//相机检测
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, CheckCameraActivity.class), 0);
            }else if ("NotificationColumnCleaning".equals(btnType)) {//通知栏清理
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, NotificationActivity.class), 0);
            }else {
                pendingIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, MainActivity.class), 0);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, Configs.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), imageRes))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            notificationManager.notify(timeinterval, builder.build());
        } else {
            Intent intent=new Intent(mContext, DesktopNotificationActivity.class);
            intent.putExtra("imageRes",imageRes);
            intent.putExtra("title",title);
            intent.putExtra("content",content);
            intent.putExtra("btntext",btnText);
            intent.putExtra("btntype",btnType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        return true;
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name=Configs.CHANNEL_NAME;
            int importance= NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(Configs.CHANNEL_ID, name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            isOpened= NotificationManagerCompat.from(context).areNotificationsEnabled();
        }catch (Exception e){
            e.printStackTrace();
        }
        return isOpened;
    }
}
