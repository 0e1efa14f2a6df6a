/*
 * Shows a full-width popup at the bottom of the screen with a logout row and a cancel row. Both
 * rows close the popup. Logout then passes 0 to the callback set through setNotifyT, if one is
 * set. The popup is focusable, has a white background and closes on outside touches.
 */
package com.welrazo.jiasu.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.callback.NotifyT;

/**
 * Bottom popup: "退出登录" notifies 0, "取消" closes.
 */
public class LogoutPopwindow extends PopupWindow {

    private NotifyT<Integer> mNotifyT;

    public LogoutPopwindow(Context context) {
        // The last argument makes the popup focusable, so it takes key input such as back.
        super(LayoutInflater.from(context).inflate(R.layout.pop_logout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View root = getContentView();
        root.findViewById(R.id.pop_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the callback runs with the popup already closed.
                // Without a callback, the click just closes it.
                dismiss();
                if (mNotifyT != null) mNotifyT.notify(0);
            }
        });
        root.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setNotifyT(NotifyT<Integer> notifyT) {
        mNotifyT = notifyT;
    }

    public void showPop(View anchor) {
        // The anchor only supplies the window. Bottom gravity with zero offsets pins the popup to
        // the bottom edge.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
