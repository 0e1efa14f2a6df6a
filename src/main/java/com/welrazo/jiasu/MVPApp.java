package com.welrazo.jiasu;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.AnalyticsConfig;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.ServiceManager2;
import com.welrazo.jiasu.mvp.model.api.service.ServiceManager3;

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
        mvpApp = this;
        Utils.init(this);
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        channel = AnalyticsConfig.getChannel(this);
        ServiceManager.getInstance().init(this);
        ServiceManager2.getInstance().init(this);
        ServiceManager3.getInstance().init(this);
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

        public void setuId(String userId) {
            this.userId = userId;
            SPUtils.getInstance().put("user_id", userId);
        }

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
