/*
 * Shows a two-button customer-service dialog on the common layout with a fixed message. The left
 * button only closes it. The right button closes it and starts FeedBackActivity from the given
 * activity.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.ui.activity.FeedBackActivity;

/**
 * Customer service: points the user to the feedback page.
 */
public class WechatQQCallDialog extends Dialog {

    public WechatQQCallDialog(final VBBaseActivity activity) {
        super(activity, R.style.style_common_dialog);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dialog_title)).setText("联系客服");
        ((TextView) findViewById(R.id.dialog_message)).setText("遇到问题或有建议，请通过意见反馈告诉我们");
        TextView close = findViewById(R.id.dialog_left);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView feedback = findViewById(R.id.dialog_right);
        feedback.setText("意见反馈");
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before starting the feedback screen, so the dialog is gone when the
                // user comes back.
                dismiss();
                activity.startActivity(new Intent(activity, FeedBackActivity.class));
            }
        });
    }
}
