/*
 * Builder-style wrapper: the setters configure one NotificationCompat.Builder bound to
 * Configs.CHANNEL_ID and return this for chaining. sendNotification then adds the icon, title and
 * text and posts the result under an id. Set options first and send last; clearNotification
 * cancels by the same id.
 */
package com.welrazo.jiasu.app.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.welrazo.jiasu.mvp.base.Configs;

/**
 * 通知栏通知
 */
public class NotificationUtils {
    private final NotificationManager mManager;
    /**
     * There is one builder per instance, so options set before one send carry over to later sends
     * from the same instance.
     */
    private final NotificationCompat.Builder mBuilder;

    public NotificationUtils(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context, Configs.CHANNEL_ID);
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        mBuilder.setOngoing(ongoing);
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        mBuilder.setTicker(ticker);
        return this;
    }

    public NotificationUtils setContent(RemoteViews remoteViews) {
        mBuilder.setCustomContentView(remoteViews);
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        mBuilder.setPriority(priority);
        return this;
    }

    public NotificationUtils setVibrate(long[] vibrate) {
        mBuilder.setVibrate(vibrate);
        return this;
    }

    public void sendNotification(int id, String title, String content, int iconRes) {
        // Channels exist only from Android 8.0. Creating a channel whose id already exists does
        // not add a second one, so calling this on every send is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(Configs.CHANNEL_ID,
                    Configs.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Posting again with the same id replaces the earlier notification instead of adding a new
        // one.
        mManager.notify(id, mBuilder.setSmallIcon(iconRes).setContentTitle(title).setContentText(content).build());
    }

    public void clearNotification(int id) {
        mManager.cancel(id);
    }
}
