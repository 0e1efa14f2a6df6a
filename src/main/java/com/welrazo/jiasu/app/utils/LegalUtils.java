/*
 * Reads two boolean flags from SPUtils and reports true if either one is set.
 */
package com.welrazo.jiasu.app.utils;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.mvp.base.Configs;

/**
 * 是否隐藏广告：审核隐藏版本或 VIP
 */
public class LegalUtils {

    public static boolean isHiddenAd() {
        // getBoolean defaults to false, so ads are shown when neither key is stored.
        return SPUtils.getInstance().getBoolean(Configs.VERSION_HIDE)
                || SPUtils.getInstance().getBoolean(Configs.is_vip);
    }
}
