/*
 * Shows the given content in a one-button notice dialog on the common layout, styled as the caller
 * chooses. The button only dismisses and reports nothing back.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;

/**
 * New-user reward notice: the content and a "知道了" button.
 */
public class NewPersonDialog extends Dialog {

    public NewPersonDialog(VBBaseActivity activity, int style, String content) {
        super(activity, style);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dialog_title)).setText("新人奖励");
        ((TextView) findViewById(R.id.dialog_message)).setText(content);
        // Left button and divider are hidden so the acknowledge button is the only choice.
        findViewById(R.id.dialog_left).setVisibility(View.GONE);
        findViewById(R.id.dialog_divider).setVisibility(View.GONE);
        TextView ok = findViewById(R.id.dialog_right);
        ok.setText("知道了");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
