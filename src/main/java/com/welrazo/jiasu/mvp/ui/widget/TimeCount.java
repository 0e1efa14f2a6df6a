package com.welrazo.jiasu.mvp.ui.widget;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS resend countdown on a TextView: disabled with "<n>s后重发", then "重新获取".
 */
public class TimeCount extends CountDownTimer {

    private final TextView mView;
    private final Activity mActivity;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view, Activity activity) {
        super(millisInFuture, countDownInterval);
        mView = view;
        mActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stops when the activity is going away so the timer no longer holds the view.
        if (mActivity.isFinishing()) {
            cancel();
            return;
        }
        mView.setEnabled(false);
        mView.setText((millisUntilFinished + 999) / 1000 + "s后重发");
    }

    @Override
    public void onFinish() {
        mView.setEnabled(true);
        mView.setText("重新获取");
    }
}
