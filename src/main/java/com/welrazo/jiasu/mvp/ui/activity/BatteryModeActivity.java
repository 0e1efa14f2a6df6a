/*
 * Power-saving version of RunActivity with its own texts and time key. Its onRunEnd adds to the
 * battery info how many background processes killOtherApps reports ending, then calls finishRun.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;

import com.welrazo.jiasu.R;

/**
 * 省电模式
 */
public class BatteryModeActivity extends RunActivity {

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_battery_mode;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUp("省电模式", "last_battery_mode_time", "省电", "后台应用正在耗电，建议省电", "省电完成，续航延长",
                "扫描耗电应用……", "关闭后台应用……", "优化耗电设置……");
        mTvInfo.setText(batteryInfo());
    }

    @Override
    protected void onRunEnd() {
        // killOtherApps runs before finishRun, so the count is already in the text when the run
        // ends.
        mTvInfo.setText(batteryInfo() + "\n已结束 " + killOtherApps() + " 个应用的后台进程");
        finishRun();
    }
}
