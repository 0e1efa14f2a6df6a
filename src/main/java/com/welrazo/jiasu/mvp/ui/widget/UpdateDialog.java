/*
 * Shows a new-version dialog on the common layout; callers fill in its title, message and force
 * mode after construction through setVersion, setContent and setForce. The update button opens
 * this app's page in a market app through a market URI, or shows a toast when no app can handle
 * it. In force mode the dialog stays open after that launch and cannot be cancelled or put off.
 * The later button just dismisses.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.R;

/**
 * New-version notice; "立即更新" opens the app's market page. A forced update cannot be put off.
 */
public class UpdateDialog extends Dialog {

    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final TextView mTvLater;
    /**
     * Read by the update click to decide whether to dismiss; changed only through setForce.
     */
    private boolean mForce;

    public UpdateDialog(final Context context, int style) {
        super(context, style);
        setContentView(R.layout.dialog_common);
        mTvTitle = findViewById(R.id.dialog_title);
        mTvContent = findViewById(R.id.dialog_message);
        mTvTitle.setText("发现新版本");
        mTvLater = findViewById(R.id.dialog_left);
        mTvLater.setText("以后再说");
        mTvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView update = findViewById(R.id.dialog_right);
        update.setText("立即更新");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The id is the running package name, so the link always targets this app's
                    // own listing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    // The new-task flag lets the launch work even when the context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // When forced, the dialog remains, so a user who returns without updating
                    // still faces it.
                    if (!mForce) dismiss();
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("您的手机没有安装应用市场");
                }
            }
        });
    }

    public void setVersion(String version) {
        mTvTitle.setText("发现新版本 v" + version);
    }

    public void setForce(boolean force) {
        mForce = force;
        // Force turns off cancelling and hides the later button with its divider. Passing false
        // restores both, so the mode can be switched between shows.
        setCancelable(!force);
        mTvLater.setVisibility(force ? View.GONE : View.VISIBLE);
        findViewById(R.id.dialog_divider).setVisibility(force ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }
}
