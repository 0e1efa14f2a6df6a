package com.welrazo.jiasu.mvp.model.wallpaperservice.memory;

/**
 * 调试开关：为 true 时 EasyMemoryMod 打印异常
 */
public class EasyDeviceInfo {
    public static boolean debuggable;
}
