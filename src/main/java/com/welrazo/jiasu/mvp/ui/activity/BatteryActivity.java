/*
 * Passes setUp the screen's texts and the key last_battery_repair_time, then shows battery info in
 * mTvInfo; the run itself lives in RunActivity.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;

import com.welrazo.jiasu.R;

/**
 * 电池修复
 */
public class BatteryActivity extends RunActivity {

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_battery;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUp("电池修复", "last_battery_repair_time", "修复", "电池损耗需要修复", "修复完成，续航更持久",
                "检测电池状态……", "修复电池损耗……", "校准电量……");
        mTvInfo.setText(batteryInfo());
    }
}
