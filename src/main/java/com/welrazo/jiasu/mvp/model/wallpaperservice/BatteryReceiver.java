/*
 * Turns system battery and power broadcasts into EventBus events, and opens the lock screen when
 * the screen goes off while charging and the "cdsspdh" preference is on. A battery-changed
 * broadcast posts a sticky BatteryChangedEvent and also sets the charging flag that the screen-off
 * check reads. The lock screen can therefore only open after this same receiver instance has seen
 * a battery broadcast. Power connect and disconnect broadcasts post a plain PowerConnEvent.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.mvp.model.entity.BatteryChangedEvent;
import com.welrazo.jiasu.mvp.model.entity.PowerConnEvent;

import org.greenrobot.eventbus.EventBus;

public class BatteryReceiver extends BroadcastReceiver {

    public static final String TAG = BatteryReceiver.class.getSimpleName();
    /**
     * Last plugged state seen by this instance, held only in memory. It starts false, so a
     * screen-off that arrives before any battery broadcast never opens the lock screen.
     */
    private boolean mCharging;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // 判断它是否是为电量变化的Broadcast Action
        if (action.endsWith(Intent.ACTION_BATTERY_CHANGED)) {
            // 获取当前电量
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // EXTRA_PLUGGED is 0 on battery and a positive plug type when plugged in. The -1
            // default for a missing extra also counts as not charging.
            mCharging = plugged > 0;

            LogUtils.d(getClass().getSimpleName(), "-->onReceive " + "plugged:" + plugged + " status:" + status + ", level:" + level + ", scale:" + scale + ", temperature:" + temperature + ", voatage:" + voltage + ", technology:" + technology);

            // A sticky post keeps the latest battery state, so subscribers that register later
            // still receive it at once.
            EventBus.getDefault().postSticky(new BatteryChangedEvent(level,scale,status,plugged,health,temperature,voltage));

        }

        if (action.endsWith(Intent.ACTION_POWER_CONNECTED)){
            LogUtils.d(getClass().getSimpleName(), "电源线连接通知");

            // A non-sticky post reaches only the subscribers registered at this moment.
            EventBus.getDefault().post(new PowerConnEvent(true));
        }


        if (action.endsWith(Intent.ACTION_POWER_DISCONNECTED)){
            LogUtils.d(getClass().getSimpleName(), "电源线断开通知");

            EventBus.getDefault().post(new PowerConnEvent(false));
        }

        // 充电时灭屏且开启了充电锁屏（cdsspdh）：显示锁屏页
        if (action.equals(Intent.ACTION_SCREEN_OFF) && mCharging && SPUtils.getInstance().getBoolean("cdsspdh", false)) {
            // NEW_TASK is needed because a receiver's context is not an activity.
            context.startActivity(new Intent(context, LockScreenActivityNew.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }



    }
}
