/*
 * Sets up the shared RunActivity flow for network boosting. The info text is filled with the type,
 * signal strength and IP address read from SignalHelper.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;

import com.welrazo.jiasu.R;
import com.mobile.mobilehardware.signal.SignalHelper;

import org.json.JSONObject;

/**
 * 网络增强
 */
public class NetPowerActivity extends RunActivity {

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_net_power;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // SystemBetterActivity 用 last_wangluozengqiang_time，这里用自己的 key
        setUp("网络增强", "last_net_power_time", "增强", "网络连接不够稳定，建议增强", "网络增强完成，网速更快",
                "检测网络状态……", "优化网络连接……", "增强网络信号……");
        JSONObject net = SignalHelper.mobGetNetRssi();
        // optString does not throw for a missing key, so an absent value only leaves that line
        // short after its label.
        mTvInfo.setText("网络类型：" + net.optString("type") + "\n信号强度：" + net.optString("rssi")
                + "\nIP 地址：" + net.optString("ipAddress"));
    }
}
