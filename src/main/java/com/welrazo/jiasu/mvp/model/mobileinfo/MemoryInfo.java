/*
 * Read-only storage and RAM figures held as preformatted strings. Because they are text, they
 * cannot be compared or summed without parsing first.
 */
package com.welrazo.jiasu.mvp.model.mobileinfo;

/**
 * 存储与内存
 */
public class MemoryInfo {
    private String sdCardMemoryAvailable;
    private String sdCardRealMemoryTotal;
    private String ramMemoryTotal;

    public String getSdCardMemoryAvailable() {
        return sdCardMemoryAvailable;
    }

    public String getSdCardRealMemoryTotal() {
        return sdCardRealMemoryTotal;
    }

    public String getRamMemoryTotal() {
        return ramMemoryTotal;
    }
}
