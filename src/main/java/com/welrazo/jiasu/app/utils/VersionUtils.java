package com.welrazo.jiasu.app.utils;

/**
 * 版本号比较
 */
public class VersionUtils {

    /**
     * Compares dotted versions part by part, each by its leading digits, a missing part counting
     * as 0: "1.10.0" is newer than "1.9.0", "1.1" than "1.0.9", and "1.2.0-beta" equals "1.2".
     * Returns a negative number, 0 or a positive number as v1 is older, the same or newer.
     */
    public static int compare(String v1, String v2) {
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int diff = part(parts1, i) - part(parts2, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        return i < parts.length ? Integer.parseInt("0" + parts[i].replaceAll("\\D.*", "")) : 0;
    }
}
