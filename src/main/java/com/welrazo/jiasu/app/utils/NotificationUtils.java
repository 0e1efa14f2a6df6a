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
    private final Context mContext;
    private final NotificationManager mManager;
    private boolean mOngoing;
    private String mTicker;
    private RemoteViews mRemoteViews;
    private int mPriority = NotificationCompat.PRIORITY_DEFAULT;
    private long[] mVibrate;

    public NotificationUtils(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        mOngoing = ongoing;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        mTicker = ticker;
        return this;
    }

    public NotificationUtils setContent(RemoteViews remoteViews) {
        mRemoteViews = remoteViews;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public NotificationUtils setVibrate(long[] vibrate) {
        mVibrate = vibrate;
        return this;
    }

    public void sendNotification(int id, String title, String content, int iconRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(Configs.CHANNEL_ID,
                    Configs.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, Configs.CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(mOngoing)
                .setTicker(mTicker)
                .setPriority(mPriority)
                .setVibrate(mVibrate);
        if (mRemoteViews != null) {
            builder.setCustomContentView(mRemoteViews);
        }
        mManager.notify(id, builder.build());
    }

    public void clearNotification(int id) {
        mManager.cancel(id);
    }
}
