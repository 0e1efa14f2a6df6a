/*
 * Runs the shared RunActivity cooling flow. It shows the battery temperature read when the screen
 * opens, then, after killing other apps, a fresh reading beside it.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;

import com.welrazo.jiasu.R;

/**
 * 一键降温
 */
public class ReduceTemperatureActivity extends RunActivity {
    private String mBefore;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_reduce_temperature;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUp("一键降温", "last_reduce_temperature_time", "降温", "手机温度偏高，建议降温", "降温完成，手机清凉多了",
                "扫描发热应用……", "关闭后台应用……", "降温中……");
        // Captured once here, so the text after the run compares against the reading taken when
        // the screen opened.
        mBefore = temperature();
        mTvInfo.setText("电池温度：" + mBefore);
    }

    @Override
    protected void onRunEnd() {
        killOtherApps();
        mTvInfo.setText("降温前：" + mBefore + "\n降温后：" + temperature());
        finishRun();
    }
}
