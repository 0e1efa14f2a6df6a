package com.yilan.sdk.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Stand-in for the YiLan video SDK (not served by any registry): process names. */
public class FSString {

    /** The name of process {@code pid}, or the app's package name when it is not listed. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
