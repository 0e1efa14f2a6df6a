package com.welrazo.jiasu;

import android.os.Environment;

import com.welrazo.jiasu.mvp.model.entity.minecenter.MenuInfo;
import com.welrazo.jiasu.mvp.ui.activity.FeedBackActivity;
import com.welrazo.jiasu.mvp.ui.activity.SettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 静态数据：微信目录、常用功能、可打开的跳转类型
 */
public class DataServer {

    public static String getRootPicPath() {
        return Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/WeiXin";
    }

    public static String getRootFilePath() {
        return Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/Download";
    }

    public static String getRootFilePath2() {
        return Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download";
    }

    public static String getRootCachePath() {
        return Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/cache";
    }

    /**
     * 常用功能，与 getChangyonggongnengClazz 按位置对应
     */
    public static List<MenuInfo> getChangyonggongneng() {
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo("设置", R.mipmap.app_icon));
        list.add(new MenuInfo("联系客服", R.mipmap.ic_weixin));
        list.add(new MenuInfo("意见反馈", R.mipmap.ic_tongzhilanqingli));
        list.add(new MenuInfo("给个好评", R.mipmap.ic_default));
        return list;
    }

    /**
     * 位置 1 和 3 由页面自己处理，为 null
     */
    public static List<Class<?>> getChangyonggongnengClazz() {
        return Arrays.asList(SettingActivity.class, null, FeedBackActivity.class, null);
    }

    public static List<String> getTypes() {
        return Arrays.asList("H5", "WEB_OUTSITE", "YILAN", "BXM_JSP", "BXM_ZCM");
    }
}
