/*
 * Sets up process-wide state when the application starts. This covers a static handle to itself,
 * the debug flag and channel, three service managers and two receivers, plus a background cache of
 * installed apps stored in SPUtils as JSON. Other code reads mvpApp and its public fields,
 * including the account held in AccountInfo.
 */
package com.welrazo.jiasu;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.umeng.analytics.AnalyticsConfig;
import com.welrazo.jiasu.mvp.base.Configs;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.ServiceManager2;
import com.welrazo.jiasu.mvp.model.api.service.ServiceManager3;
import com.welrazo.jiasu.mvp.model.entity.SaveAppinfo;
import com.welrazo.jiasu.mvp.model.wallpaperservice.NotificationEventReceiver;
import com.welrazo.jiasu.mvp.model.wallpaperservice.PackageBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局登录状态、渠道与网络服务初始化
 */
public class MVPApp extends Application {
    public static MVPApp mvpApp;

    public boolean isLogin;
    public boolean isDebug;
    public String channel;
    public String serviceVersion;
    public int retryTimes;
    public AccountInfo accountInfo = new AccountInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned first so that code reached from the later init calls can already read
        // mvpApp.
        mvpApp = this;
        // This must run before SPUtils is used, which cacheAppInfo relies on.
        Utils.init(this);
        // This is true only when the installed build carries the debuggable flag.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        channel = AnalyticsConfig.getChannel(this);
        ServiceManager.getInstance().init(this);
        ServiceManager2.getInstance().init(this);
        ServiceManager3.getInstance().init(this);
        NotificationEventReceiver.register();
        PackageBroadcastReceiver.register(this);
        // Scanning every package can be slow, so it runs on a plain thread off the main thread.
        // The JSON may not be stored yet when early readers look for it.
        new Thread(this::cacheAppInfo).start();
    }

    /**
     * 缓存已安装应用（名称、包名、图标文件），卸载弹窗据此显示
     */
    private void cacheAppInfo() {
        List<SaveAppinfo> list = new ArrayList<>();
        // Flags 0 asks only for basic package info. Each package becomes one SaveAppinfo through
        // PackageBroadcastReceiver.toSaveAppinfo.
        for (PackageInfo packageInfo : getPackageManager().getInstalledPackages(0)) {
            list.add(PackageBroadcastReceiver.toSaveAppinfo(this, packageInfo));
        }
        // Overwrites the whole stored list on each start.
        SPUtils.getInstance().put(Configs.APP_INFO_JSON, new Gson().toJson(list));
    }

    /**
     * 当前账号
     */
    public static class AccountInfo {
        public String userId = "";
        public String token = "";
        public String nickName = "";
        public String avatar = "";
        public String mobile = "";
        public String phoneNum = "";
        public String vipTime = "";
        public boolean isVip;

        public void setUserId(String userId) {
            this.userId = userId;
            // Also persists the id under "user_id"; the other fields live only in memory.
            SPUtils.getInstance().put("user_id", userId);
        }

        /**
         * Resets the in-memory fields to empty strings and false. The "user_id" value written by
         * setUserId stays in SPUtils.
         */
        public void clear() {
            userId = "";
            token = "";
            nickName = "";
            avatar = "";
            mobile = "";
            phoneNum = "";
            vipTime = "";
            isVip = false;
        }
    }
}
