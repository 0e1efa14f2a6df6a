/*
 * Formats a byte count with two decimals.
 */
package com.welrazo.jiasu.app.utils;

import java.util.Locale;

/**
 * 字节数格式化
 */
public class UnitUtils {

    /**
     * 1536 gives "1.50KB" (or "1.50" without the unit).
     */
    public static String bytes2kb(boolean withUnit, long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = bytes;
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB. For example, 1023
        // stays "1023.00B", and 1024 GB worth of bytes gives "1024.00GB" because there is no
        // larger unit.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Locale.US keeps a dot as the decimal separator.
        String text = String.format(Locale.US, "%.2f", value);
        return withUnit ? text + units[i] : text;
    }
}
