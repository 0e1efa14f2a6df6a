/*
 * Builds a two-button dialog on the shared common layout that shows the invite text. The left
 * button only dismisses. The right button copies the same text to the system clipboard, shows a
 * short toast and then dismisses. All wiring happens in the constructor, so the dialog is ready to
 * show once built.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;

/**
 * Shows the invite text; "复制" puts it on the clipboard.
 */
public class CopyDialog extends Dialog {

    public CopyDialog(final VBBaseActivity activity, int style, final String text) {
        super(activity, style);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dialog_title)).setText("邀请好友");
        ((TextView) findViewById(R.id.dialog_message)).setText(text);
        TextView cancel = findViewById(R.id.dialog_left);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView copy = findViewById(R.id.dialog_right);
        copy.setText("复制");
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reaches the clipboard service through the activity captured from the
                // constructor.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is fixed as invite. The copied text is the constructor argument,
                // not whatever the message view holds when the button is pressed.
                cm.setPrimaryClip(ClipData.newPlainText("invite", text));
                ToastUtils.showShort("复制成功");
                dismiss();
            }
        });
    }
}
