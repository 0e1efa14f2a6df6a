package com.yilan.sdk.common.util;

import android.util.Log;

/** Stand-in for the YiLan video SDK (not served by any registry): its log switch. */
public class FSLogcat {
    public static boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
