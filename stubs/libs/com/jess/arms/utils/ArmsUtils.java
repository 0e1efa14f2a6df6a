package com.jess.arms.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

/** Stand-in for MVPArms (not served by any registry): starting activities and short messages. */
public class ArmsUtils {

    private ArmsUtils() {
    }

    /** Starts from the top activity, else from the application as a new task. */
    public static void startActivity(Intent intent) {
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }

    public static void snackbarText(String text) {
        ToastUtils.showShort(text);
    }
}
