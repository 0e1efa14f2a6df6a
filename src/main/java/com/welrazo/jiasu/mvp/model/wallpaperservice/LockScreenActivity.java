/*
 * A full-screen lock screen shown over the keyguard, with the system wallpaper as background, a
 * clock and a date line. The minute-tick broadcast keeps the clock current. Swiping the content up
 * by more than 100 pixels closes it, and the content fades as the finger moves. Back and Menu are
 * consumed. The tick receiver is registered in onCreate and unregistered in onDestroy, so each
 * registration belongs to one activity instance.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.jiasu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LockScreenActivity extends AppCompatActivity {
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * 24-hour clock in the default locale and the time zone in effect when the activity was
     * created.
     */
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");
    /**
     * ACTION_TIME_TICK arrives once a minute and only reaches receivers registered in code, which
     * is why this one is registered at runtime.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                updateTime();
            }
        }
    };


    /**
     * Writes the time and a date line of month, day and weekday name. MONTH is zero-based, hence
     * the +1, so a MONTH of 0 is shown as 1.
     */
    private void updateTime() {
        Date date = new Date();
        tvTime.setText(timeSdf.format(date));
        Calendar cal = Calendar.getInstance();
        // The date is read in the clock's own time zone, so both tell the same day.
        cal.setTimeZone(timeSdf.getTimeZone());
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). All seven values have a branch, so the
        // date text is set on every call.
        String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(week)) {
            week = "星期日";
            tvDate.setText(month + "月" + day + "日  " + week);
        } else if ("2".equals(week)) {
            week = "星期一";

            tvDate.setText(month + "月" + day + "日  " + week);
        } else if ("3".equals(week)) {
            week = "星期二";

            tvDate.setText(month + "月" + day + "日  " + week);
        } else if ("4".equals(week)) {
            week = "星期三";

            tvDate.setText(month + "月" + day + "日  " + week);
        } else if ("5".equals(week)) {
            week = "星期四";

            tvDate.setText(month + "月" + day + "日  " + week);
        } else if ("6".equals(week)) {
            week = "星期五";

            tvDate.setText(month + "月" + day + "日  " + week);
        } else if ("7".equals(week)) {
            week = "星期六";

            tvDate.setText(month + "月" + day + "日  " + week);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        Window window = getWindow();
        // SHOW_WHEN_LOCKED draws the window above the keyguard, DISMISS_KEYGUARD dismisses a
        // non-secure keyguard, and KEEP_SCREEN_ON keeps the display lit while this window is
        // visible.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );
        window.setNavigationBarColor(Color.TRANSPARENT);
        //Hide Android SoftNavigationKey
        View decorView = getWindow().getDecorView();
        // Without an immersive flag, the hidden navigation bar comes back as soon as the user
        // touches the screen.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Binding must happen before llBg and llContent are used below, or they are still null.
        ButterKnife.bind(this);

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        llBg.setBackground(wallpaperDrawable);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(receiver, filter);
        // Called once right away, because the first tick can be up to a minute away.
        updateTime();

        llContent.setOnTouchListener(new View.OnTouchListener() {
            private float pressY;
            private float moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Both values are reset on each press, so a tap with no move leaves their
                        // difference at 0.
                        moveY = pressY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // moveY is the last MOVE position, not where the finger lifted. Example:
                        // press at 500 and last move at 380 gives -120, which closes the screen; a
                        // last move at 420 gives -80, which restores full opacity.
                        if (moveY - pressY < -100) {
                            finish();
                        } else {
                            llContent.setAlpha(1);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveY = event.getY();
                        if (moveY < pressY) {
                            // Opacity drops by 0.1 for every 100 pixels moved up, so 100 px gives
                            // 0.9 and 300 px gives 0.7. Moving down leaves the opacity unchanged.
                            llContent.setAlpha(1 - (pressY - moveY) / 100 * 0.1f);
                        }
                        break;
                }
                // Consuming the DOWN event is what makes the MOVE and UP events reach this
                // listener.
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive this activity.
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
