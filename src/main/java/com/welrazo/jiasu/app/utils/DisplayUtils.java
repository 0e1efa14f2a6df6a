/*
 * Reads the screen size and converts between dp and px through Resources.getSystem(), which gives
 * the system display metrics rather than any activity's configuration.
 */
package com.welrazo.jiasu.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtils {

    public static int getWidthPx() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel. At density 2.75, 10 dp gives 27.5 + 0.5, which
        // becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 虚拟导航栏高度：真实高度减去可用高度
     */
    public static int getVirtualBarHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // The real metrics include the navigation bar and getMetrics does not. For example, 2400
        // minus 2232 gives 168.
        return real.heightPixels - metrics.heightPixels;
    }
}
