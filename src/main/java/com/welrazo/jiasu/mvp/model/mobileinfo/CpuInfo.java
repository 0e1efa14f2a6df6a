/*
 * Read-only CPU strings; cpuCores is text, not an int, so convert it before any arithmetic.
 */
package com.welrazo.jiasu.mvp.model.mobileinfo;

/**
 * CPU信息
 */
public class CpuInfo {
    private String cpuAbi;
    private String cpuCores;

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getCpuCores() {
        return cpuCores;
    }
}
