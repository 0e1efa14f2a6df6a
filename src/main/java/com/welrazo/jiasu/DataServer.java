/*
 * Holds fixed app data as static methods: folder paths built on
 * Environment.getExternalStorageDirectory, the common-functions menu, the home-page function cards
 * in four groups, and a list of jump type strings. Each data list has a companion list of Activity
 * classes that is read by the same index. getChangyonggongneng pairs with
 * getChangyonggongnengClazz, and getFunctions(group) pairs with getFunctionClazz(group). Adding,
 * removing or reordering an entry in one list means changing the other at the same position. Every
 * call builds a new list, and the Arrays.asList results have a fixed size, so callers can set
 * entries but cannot add or remove them.
 */
package com.welrazo.jiasu;

import android.os.Environment;

import com.welrazo.jiasu.mvp.model.entity.FunctionBean;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MenuInfo;
import com.welrazo.jiasu.mvp.ui.activity.BatteryActivity;
import com.welrazo.jiasu.mvp.ui.activity.BatteryModeActivity;
import com.welrazo.jiasu.mvp.ui.activity.CheckCameraActivity;
import com.welrazo.jiasu.mvp.ui.activity.CleanCacheActivity;
import com.welrazo.jiasu.mvp.ui.activity.CleanRubbishActivity;
import com.welrazo.jiasu.mvp.ui.activity.FeedBackActivity;
import com.welrazo.jiasu.mvp.ui.activity.MobileInfoActivity;
import com.welrazo.jiasu.mvp.ui.activity.NetPowerActivity;
import com.welrazo.jiasu.mvp.ui.activity.NetSpeedActivity;
import com.welrazo.jiasu.mvp.ui.activity.NotificationActivity;
import com.welrazo.jiasu.mvp.ui.activity.ReduceTemperatureActivity;
import com.welrazo.jiasu.mvp.ui.activity.SettingActivity;
import com.welrazo.jiasu.mvp.ui.activity.SystemBetterActivity;
import com.welrazo.jiasu.mvp.ui.activity.WechatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 静态数据：微信目录、常用功能、可打开的跳转类型
 */
public class DataServer {

    /**
     * The path is built by string concatenation on each call and is returned whether or not the
     * folder exists, so code that lists it has to handle a missing folder.
     */
    public static String getRootPicPath() {
        return Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/WeiXin";
    }

    public static String getRootFilePath() {
        return Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/Download";
    }

    /**
     * This is a second download folder, under Android/data of the com.tencent.mm package rather
     * than at the storage root; getRootFilePath covers the root-level one.
     */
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
        // Index order is the contract: position i here matches position i in
        // getChangyonggongnengClazz. For example, index 2, the feedback entry, opens
        // FeedBackActivity.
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
        // Entries 1 and 3 are null, so a caller that starts the class at an index has to test for
        // null first. The list must keep four entries to match the menu list.
        return Arrays.asList(SettingActivity.class, null, FeedBackActivity.class, null);
    }

    /**
     * 首页功能入口，group 1..4 对应 rv_1..rv_4（Adapter1..Adapter4），与 getFunctionClazz 按位置对应
     */
    public static List<FunctionBean> getFunctions(int group) {
        // These are shared by the card groups. The default group passes 0 for this background, and
        // only groups 3 and default pass btn as the third argument.
        int bg = R.drawable.home_card_bg;
        int btn = R.drawable.home_btn_bg;
        // Any group other than 1, 2 or 3, including 0 or 5, falls through to default and gets the
        // four tool entries.
        switch (group) {
            case 1:
                return Arrays.asList(
                        new FunctionBean(R.mipmap.ic_lajiqingli_jisuchongdian, bg, 0, "垃圾清理", "清理垃圾，释放存储空间", "释放存储空间", null, null, false),
                        new FunctionBean(R.mipmap.ic_yijianjiasu, bg, 0, "一键加速", "清理后台，运行更流畅", "更流畅", null, null, false));
            case 2:
                return Arrays.asList(
                        new FunctionBean(R.mipmap.ic_dianchixiufu_jisuchongdian, bg, 0, "电池修复", "修复电池损耗", null, null, null, true),
                        new FunctionBean(R.mipmap.ic_default, bg, 0, "省电模式", "延长续航时间", null, null, null, false),
                        new FunctionBean(R.mipmap.ic_yijianjiangwen_jisuchongdian, bg, 0, "一键降温", "降低手机温度", null, null, null, false),
                        new FunctionBean(R.mipmap.ic_xitongyouhua_jisuchongdian, bg, 0, "系统优化", "提升运行效率", null, null, null, false));
            case 3:
                return Arrays.asList(
                        new FunctionBean(R.mipmap.ic_shoujijiance_jisuchongdian, bg, btn, "手机检测", "全面检测手机硬件与系统", null, "去检测", "领金币", true),
                        new FunctionBean(R.mipmap.ic_wangluozengqiang_jisuchongdian, bg, btn, "网络增强", "提升网络连接稳定性", null, "去增强", "推荐", false));
            default:
                return Arrays.asList(
                        new FunctionBean(R.mipmap.ic_ceshiwangsu_jisuchongdian, 0, btn, "测试网速", null, null, "测速", null, false),
                        new FunctionBean(R.mipmap.ic_tongzhilanqingli, 0, btn, "通知栏清理", null, null, "清理", null, false),
                        new FunctionBean(R.mipmap.ic_shexiangtoujiance, 0, btn, "摄像头检测", null, null, "检测", null, false),
                        new FunctionBean(R.mipmap.ic_weixin, 0, btn, "微信清理", null, null, "清理", null, false));
        }
    }

    /**
     * Sizes per group match getFunctions: two, four, two and four entries. For example, group 2 at
     * index 2 is the cooling card, which maps to ReduceTemperatureActivity.
     */
    public static List<Class<?>> getFunctionClazz(int group) {
        switch (group) {
            case 1:
                return Arrays.asList(CleanRubbishActivity.class, CleanCacheActivity.class);
            case 2:
                return Arrays.asList(BatteryActivity.class, BatteryModeActivity.class, ReduceTemperatureActivity.class, SystemBetterActivity.class);
            case 3:
                return Arrays.asList(MobileInfoActivity.class, NetPowerActivity.class);
            // This uses the same fallback as getFunctions, so an out-of-range group still lines up
            // with the default card list.
            default:
                return Arrays.asList(NetSpeedActivity.class, NotificationActivity.class, CheckCameraActivity.class, WechatActivity.class);
        }
    }

    /**
     * Returns five fixed type strings as a new fixed-size list on each call.
     */
    public static List<String> getTypes() {
        return Arrays.asList("H5", "WEB_OUTSITE", "YILAN", "BXM_JSP", "BXM_ZCM");
    }
}
