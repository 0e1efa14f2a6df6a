/*
 * Builds a focusable, wrap-content popup showing the installed version name, read through
 * AppUtils. The caller decides where to show it.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.welrazo.jiasu.R;

/**
 * Popup with the installed version.
 */
public class VersionPopwindow extends PopupWindow {

    public VersionPopwindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_version, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background leaves the layout's own drawing as the only thing visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) getContentView().findViewById(R.id.pop_version)).setText("当前版本 v" + AppUtils.getAppVersionName());
    }
}
