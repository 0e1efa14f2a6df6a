/*
 * A shared run-then-report flow for a family of one-shot tool screens. A subclass calls setUp with
 * its texts and steps, which binds the views and shows either the "already done" or the "ready"
 * state. A start click runs a CountDownTimer that steps through the status texts and the progress
 * bar, then calls onRunEnd, which must end in finishRun (records the time under mKey and opens
 * CheckResultActivity) or stopRun (shows a failure and allows a retry). The battery,
 * process-killing and app-row helpers give subclasses data for their own onRunEnd and info text.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.jess.arms.mvp.IPresenter;

import java.util.Locale;

/**
 * 电池修复、省电、降温、网络增强、测速、通知栏清理、摄像头检测共用的流程：本页时间 key 10 分钟内做过则提示后
 * 直接进结果页；否则倒计时走进度和状态文字，结束时做本页的事（onRunEnd），记下时间并打开 CheckResultActivity。
 */
public abstract class RunActivity extends VBBaseActivity {
    /**
     * Length of one status step; the timer runs STEP_MS times the number of steps and ticks once
     * per step.
     */
    private static final long STEP_MS = 1000;
    /**
     * Indexed by the BatteryManager health constant minus one, so BATTERY_HEALTH_GOOD (2) maps to
     * index 1.
     */
    private static final String[] HEALTH = {"未知", "良好", "过热", "损坏", "电压过高", "故障", "过冷"};

    TitleBar mTitleBar;
    TextView mTvInfo;
    TextView mTvStatus;
    ProgressBar mProgressBar;
    Button mBtnStart;
    private CountDownTimer mCountDownTimer;
    /**
     * All set once by setUp; every other method assumes setUp has already run.
     */
    private String mTitle, mKey, mAction, mHint, mDone;
    private String[] mSteps;

    /** 各页在 initData 里先调用：标题、时间 key、动作（如"修复"）、运行前提示、完成文字、运行中依次显示的状态 */
    protected void setUp(String title, String key, String action, String hint, String done, String... steps) {
        mTitle = title;
        mKey = key;
        mAction = action;
        mHint = hint;
        mDone = done;
        mSteps = steps;
        // The layout must already be inflated when setUp runs, or these lookups return null.
        mTitleBar = findViewById(R.id.titleBar);
        mTvInfo = findViewById(R.id.tvInfo);
        mTvStatus = findViewById(R.id.tvStatus);
        mProgressBar = findViewById(R.id.progressBar);
        mBtnStart = findViewById(R.id.btnStart);
        mTitleBar.setTitle(title);
        mTitleBar.setBackAble(this);
        mBtnStart.setOnClickListener(v -> onStartClick());
        showState();
    }

    /**
     * Done means the time stored under mKey is recent enough that isLastTimeBiggerThan10 returns
     * false.
     */
    protected boolean isDone() {
        return !isLastTimeBiggerThan10(SPUtils.getInstance().getString(mKey));
    }

    /**
     * In the done state the button reads "继续" plus the action and the bar is full; otherwise it
     * reads "立即" plus the action and the bar is empty.
     */
    protected void showState() {
        boolean done = isDone();
        mTvStatus.setText(done ? mDone : mHint);
        mBtnStart.setText((done ? "继续" : "立即") + mAction);
        mProgressBar.setProgress(done ? 100 : 0);
    }

    /**
     * A repeat run inside the window only shows a toast and jumps straight to the result page.
     */
    protected void onStartClick() {
        if (isDone()) {
            ToastUtils.showShort("刚刚已经" + mAction + "过咯，快体验下其他功能吧");
            openResult(0);
            return;
        }
        // Back is hidden and the button disabled so the run can't be started twice or left midway.
        mTitleBar.setLeftShow(false);
        mBtnStart.setEnabled(false);
        mBtnStart.setText(mAction + "中...");
        // With 4 steps this is a 4000 ms timer ticking every 1000 ms, driving the bar to 20, 40,
        // 60 and 80.
        mCountDownTimer = new CountDownTimer(STEP_MS * mSteps.length, STEP_MS) {
            private int mStep;

            @Override
            public void onTick(long millisUntilFinished) {
                // The index is clamped because the tick count can exceed the number of steps.
                mTvStatus.setText(mSteps[Math.min(mStep, mSteps.length - 1)]);
                mStep++;
                // Dividing by length + 1 keeps the bar below 100 during the run; only showState
                // after finishRun fills it.
                mProgressBar.setProgress(Math.min(mStep, mSteps.length) * 100 / (mSteps.length + 1));
            }

            @Override
            public void onFinish() {
                onRunEnd();
            }
        }.start();
    }

    /** 运行结束时本页要做的事，做完（可以异步）调用 finishRun 或 stopRun */
    protected void onRunEnd() {
        finishRun();
    }

    protected void finishRun() {
        // The time is stored before showState, so isDone is already true and the completed state
        // is shown.
        SPUtils.getInstance().put(mKey, getTime());
        mTitleBar.setLeftShow(true);
        mBtnStart.setEnabled(true);
        showState();
        // 稍等再进结果页，让本页的结果看得到
        openResult(1500);
    }

    /** 运行失败：显示原因，不记时间，可以再试 */
    protected void stopRun(String status) {
        // No time is stored, so isDone stays false and the next click starts a new run.
        mTitleBar.setLeftShow(true);
        mBtnStart.setEnabled(true);
        mBtnStart.setText("重新" + mAction);
        mProgressBar.setProgress(0);
        mTvStatus.setText(status);
    }

    /**
     * CheckResultActivity receives this page's title in the "title" extra.
     */
    private void openResult(int delay) {
        Bundle bundle = new Bundle();
        bundle.putString("title", mTitle);
        openActivityWithDelay(delay, CheckResultActivity.class, bundle);
    }

    /** 粘性的 ACTION_BATTERY_CHANGED 广播 */
    protected Intent battery() {
        // Registering a null receiver only returns the last sticky battery broadcast; the empty
        // Intent fallback makes every getIntExtra below return its default.
        Intent intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent != null ? intent : new Intent();
    }

    protected String temperature() {
        // The extra is in tenths of a degree Celsius, so 312 becomes "31.2℃".
        return String.format(Locale.US, "%.1f℃", battery().getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
    }

    protected String batteryInfo() {
        Intent batteryIntent = battery();
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1);
        // Level is scaled to a percentage, e.g. 45 of 100 gives 45; a health value outside 1 to 7
        // falls back to "未知"; voltage is in millivolts, so 4123 gives "4.12V".
        return "电量：" + (scale > 0 ? batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0) + "%"
                + "\n健康：" + HEALTH[health >= 1 && health <= HEALTH.length ? health - 1 : 0]
                + "\n温度：" + temperature()
                + String.format(Locale.US, "\n电压：%.2fV", batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f);
    }

    /** 结束其他（非系统）应用的后台进程，返回涉及的应用数 */
    protected int killOtherApps() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int count = 0;
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            // Skips system apps and this app itself.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(getPackageName())) {
                am.killBackgroundProcesses(info.packageName);
                // Counts packages asked to stop, not processes actually killed.
                count++;
            }
        }
        return count;
    }

    /** 列表加一行：应用图标、应用名，text 不为空时接在名字后 */
    protected void addAppRow(ViewGroup list, String pkg, CharSequence text) {
        // Falls back to the raw package name and the default icon when the package isn't
        // installed.
        PackageManager pm = getPackageManager();
        CharSequence name = pkg;
        Drawable icon = pm.getDefaultActivityIcon();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            name = pm.getApplicationLabel(info);
            icon = pm.getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // 40 dp in pixels, e.g. 120 at density 3; compound drawables need explicit bounds to show.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        icon.setBounds(0, 0, size, size);
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_app_row, list, false);
        row.setCompoundDrawables(icon, null, null, null);
        row.setText(text == null ? name : name + "：" + text);
        list.addView(row);
    }

    @Override
    protected IPresenter initPresenter() {
        // These screens use no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling onRunEnd after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
