package com.welrazo.jiasu.mvp.ui.service;

import android.service.notification.NotificationListenerService;

/**
 * 通知监听服务（通知栏清理用）
 */
public class NLService extends NotificationListenerService {
}
