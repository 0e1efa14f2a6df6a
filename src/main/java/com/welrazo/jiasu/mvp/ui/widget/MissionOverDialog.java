/*
 * Shows a one-button completion dialog on the common layout, with the award appended to a fixed
 * message. Pressing the button dismisses the dialog, then calls the listener's sure method if a
 * listener was given.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;

/**
 * "任务完成" with the award; "确定" calls the listener.
 */
public class MissionOverDialog extends Dialog {

    public interface IDialogListener {
        void sure();
    }

    public MissionOverDialog(VBBaseActivity activity, String award, final IDialogListener listener) {
        super(activity, R.style.style_common_dialog);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dialog_title)).setText("任务完成");
        ((TextView) findViewById(R.id.dialog_message)).setText("获得奖励 " + award);
        // Hides the left button and the divider, leaving only the confirm button.
        findViewById(R.id.dialog_left).setVisibility(View.GONE);
        findViewById(R.id.dialog_divider).setVisibility(View.GONE);
        TextView ok = findViewById(R.id.dialog_right);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.sure();
            }
        });
    }
}
