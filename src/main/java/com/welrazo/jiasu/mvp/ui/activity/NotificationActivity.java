/*
 * Rebuilds the notification rows on every resume while the start button is enabled. When
 * notification access is missing it sends the user to the listener settings instead of running.
 * The run counts the notifications, clears them through NLService and reports the number.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.widget.LinearLayout;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.ui.service.NLService;

import java.util.List;

/**
 * 通知栏清理：没有通知使用权时先去开启；有则列出其他应用当前的通知，运行后全部清除
 */
public class NotificationActivity extends RunActivity {
    private LinearLayout mLlList;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_notification;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUp("通知栏清理", "last_notification_time", "清理", "通知栏消息较多，建议清理", "通知栏清理完成",
                "扫描通知……", "清理通知……");
        mLlList = findViewById(R.id.llList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the button is disabled, a resume neither rebuilds the rows nor resets the texts.
        if (!mBtnStart.isEnabled()) {
            return;
        }
        mLlList.removeAllViews();
        // Access is checked on each resume, so returning from the settings screen with access
        // granted shows the list at once.
        if (!isEnabled()) {
            mTvInfo.setText("需要开启通知使用权才能清理通知栏");
            mBtnStart.setText("去开启");
            return;
        }
        showState();
        List<StatusBarNotification> list = NLService.others(getPackageName());
        for (StatusBarNotification sbn : list) {
            // EXTRA_TITLE may be absent, which gives a null title for that row.
            addAppRow(mLlList, sbn.getPackageName(), sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        mTvInfo.setText("当前共有 " + list.size() + " 条通知");
    }

    @Override
    protected void onStartClick() {
        if (isEnabled()) {
            super.onStartClick();
        } else {
            startActivity(new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
    }

    @Override
    protected void onRunEnd() {
        // The count is taken before clear, so the message reports how many notifications were
        // present.
        int count = NLService.others(getPackageName()).size();
        NLService.clear();
        mLlList.removeAllViews();
        mTvInfo.setText("已清理 " + count + " 条通知");
        finishRun();
    }
}
