/*
 * Holds string constants shared across the app: a notification channel id and name, and keys for
 * stored values. VBBaseActivity writes the is_vip key through SPUtils as a boolean, false only
 * when the account type is NORMAL. The VERSION_HIDE constant's stored key differs from its
 * constant name, so search by the string value when tracing where it is read or written.
 */
package com.welrazo.jiasu.mvp.base;

public class Configs {

    public static final String CHANNEL_ID = "Normal";
    public static final String CHANNEL_NAME = "Normal Notice";

    //保存今日第一次进入首页的启动数字
    public static final String MAIN_START_NUM = "MAIN_START_NUM";
    //保存今日第一次进入项目首页的启动数字
    public static final String PROJECT_START_NUM = "PROJECT_START_NUM";
    //保存上次显示广告的时间
    public static final String SHOW_AD_TIME = "SHOW_AD_TIME";
    //APP所有信息的json
    public static final String APP_INFO_JSON = "APP_INFO_JSON";
    //自动做任务开关
    public static final String AUTO_MATICALLY = "AUTO_MATICALLY" ;
    //是否新手引导
    public static final String TOUR_GUIDE = "TOUR_GUIDE";
    //增加壁纸
    public static final String ADD_WALLAPLE = "ADD_WALLAPLE";
    //是否隐藏商店
    public static final String VERSION_HIDE = "yincang";
    //弹窗样式
    public static final String POP_TYPE = "POP_TYPE";
    //是否是vip
    public static final String is_vip = "is_vip";

    public static final String PHONE_RUBBISH_SIZE = "PHONE_RUBBISH_SIZE";

    /*****vip剩余时间*****/
    public static final String VIP_COUNT_DOWN = "VIP_COUNT_DOWN";
}
