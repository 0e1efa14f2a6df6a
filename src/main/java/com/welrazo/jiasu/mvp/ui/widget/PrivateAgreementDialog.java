/*
 * Presents the agreement dialog, which back and outside taps cannot cancel, so the user must pick
 * agree or disagree. Two links open the bundled user agreement and privacy pages in WebActivity.
 * Agreeing writes 1 under private_agreements in the default SPUtils store, dismisses, and calls
 * the callback from setOkNotify. Disagreeing dismisses and finishes the host when it is an
 * Activity. Set the callback before the user can press agree; otherwise the agreement is stored
 * but no callback runs.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.callback.NotifyVoid;
import com.welrazo.jiasu.mvp.ui.activity.WebActivity;

/**
 * First-run agreement dialog: "同意" stores private_agreements = 1 and notifies; "不同意" closes the activity.
 */
public class PrivateAgreementDialog extends Dialog {

    private NotifyVoid mOkNotify;

    public PrivateAgreementDialog(final Context context) {
        super(context, R.style.style_common_dialog);
        setContentView(R.layout.dialog_private_agreement);
        // Without this, the dialog could be closed with neither choice made.
        setCancelable(false);
        findViewById(R.id.agreement_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(context, "用户协议", "file:///android_asset/html/network.html");
            }
        });
        findViewById(R.id.agreement_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(context, "隐私政策", "file:///android_asset/html/privacy.html");
            }
        });
        findViewById(R.id.agreement_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the callback runs, so code reached from the
                // callback already sees the stored agreement.
                SPUtils.getInstance().put("private_agreements", 1);
                dismiss();
                if (mOkNotify != null) mOkNotify.notifyVoid();
            }
        });
        findViewById(R.id.agreement_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With a context that is not an Activity, nothing is finished and the dialog
                // simply closes.
                if (context instanceof Activity) ((Activity) context).finish();
            }
        });
    }

    public void setOkNotify(NotifyVoid okNotify) {
        mOkNotify = okNotify;
    }

    private static void openWeb(Context context, String title, String url) {
        // Passes the page title and the asset file URL to WebActivity as the title and url extras.
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }
}
