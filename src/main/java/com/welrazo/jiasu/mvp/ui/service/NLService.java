/*
 * A notification listener that stores its connected instance in a static, so static calls can list
 * other apps' active notifications or clear them; both calls do nothing useful until the system
 * connects the listener.
 */
package com.welrazo.jiasu.mvp.ui.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知监听服务（通知栏清理用）：系统绑定后可列出当前通知并清除
 */
public class NLService extends NotificationListenerService {
    /**
     * Non-null only between onListenerConnected and onListenerDisconnected.
     */
    private static NLService sService;

    @Override
    public void onListenerConnected() {
        sService = this;
    }

    @Override
    public void onListenerDisconnected() {
        sService = null;
    }

    /** 其他应用当前的通知；服务未连接时为空 */
    public static List<StatusBarNotification> others(String ownPackage) {
        List<StatusBarNotification> list = new ArrayList<>();
        // The active array can be null, so null is treated as no notifications.
        StatusBarNotification[] active = sService == null ? null : sService.getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                // Drops notifications posted by ownPackage.
                if (!ownPackage.equals(sbn.getPackageName())) {
                    list.add(sbn);
                }
            }
        }
        return list;
    }

    /** 清除所有可清除的通知 */
    public static void clear() {
        if (sService != null) {
            sService.cancelAllNotifications();
        }
    }
}
