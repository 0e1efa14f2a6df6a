package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.jess.arms.mvp.IPresenter;

/**
 * 电池修复
 */
public class BatteryActivity extends VBBaseActivity {

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_battery;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("电池修复");
        titleBar.setBackAble(this);
    }
}
