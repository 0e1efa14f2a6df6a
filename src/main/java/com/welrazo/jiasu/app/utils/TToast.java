/*
 * Shows a Toast built on the application context, so the toast does not hold the passed activity.
 */
package com.welrazo.jiasu.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class TToast {

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
