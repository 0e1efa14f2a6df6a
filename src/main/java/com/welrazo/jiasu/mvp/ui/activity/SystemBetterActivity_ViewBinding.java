/*
 * Butter Knife binding for SystemBetterActivity. The constructor looks up six views by id in the
 * source view (the window's decor view by default) and assigns them to the activity's fields;
 * findRequiredViewAsType throws when a view is missing or has the wrong type. unbind sets those
 * fields back to null.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.ui.view.BubbleView;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.welrazo.jiasu.mvp.ui.view.WaveView;

public class SystemBetterActivity_ViewBinding implements Unbinder {
    private SystemBetterActivity target;

    public SystemBetterActivity_ViewBinding(SystemBetterActivity target) {
        // With no source given, views are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SystemBetterActivity_ViewBinding(SystemBetterActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", WaveView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
        target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'mBtnStart'", Button.class);
        target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", BubbleView.class);
    }

    @Override
    public void unbind() {
        SystemBetterActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mWaveView = null;
        target.mTvStatus = null;
        target.mTvScore = null;
        target.mBtnStart = null;
        target.bubbleView = null;


    }
}
