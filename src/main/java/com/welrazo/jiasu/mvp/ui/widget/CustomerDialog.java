/*
 * Creates the app's loading dialog: Builder.buildLoading makes a frameless themed dialog with the
 * loading layout. Callers show and dismiss it themselves.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;

import com.welrazo.jiasu.R;

/**
 * Loading dialog: a spinner with "加载中...".
 */
public class CustomerDialog extends Dialog {

    public CustomerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        public CustomerDialog buildLoading(Context context) {
            CustomerDialog dialog = new CustomerDialog(context, R.style.style_dialog_no_frame);
            dialog.setContentView(R.layout.dialog_loading);
            // Only outside taps are blocked; the dialog's cancelable setting is left at its
            // default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
