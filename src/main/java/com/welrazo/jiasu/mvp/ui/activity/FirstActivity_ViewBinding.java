/*
 * Binds FirstActivity's ViewPager, dot row, three dot images and start button to their layout
 * views, and unbinds them. Lookups go through findRequiredViewAsType, so a missing id or a wrong
 * view class fails at construction with an exception naming the field. The one-argument
 * constructor uses the activity's decor view as the search root. unbind clears the stored target
 * before nulling the six fields, which makes any second call throw IllegalStateException.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.jiasu.R;

public class FirstActivity_ViewBinding implements Unbinder {
    private FirstActivity target;

    @UiThread
    public FirstActivity_ViewBinding(FirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstActivity_ViewBinding(FirstActivity target, View source) {
        this.target = target;

        // The pager and dot views must be assigned here before FirstActivity.initData attaches its
        // adapter and fills mDots.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mLlDot = Utils.findRequiredViewAsType(source, R.id.llDot, "field 'mLlDot'", LinearLayout.class);
        target.mDot1 = Utils.findRequiredViewAsType(source, R.id.dot1, "field 'mDot1'", ImageView.class);
        target.mDot2 = Utils.findRequiredViewAsType(source, R.id.dot2, "field 'mDot2'", ImageView.class);
        target.mDot3 = Utils.findRequiredViewAsType(source, R.id.dot3, "field 'mDot3'", ImageView.class);
        target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'mBtnStart'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mLlDot = null;
        target.mDot1 = null;
        target.mDot2 = null;
        target.mDot3 = null;
        target.mBtnStart = null;
    }
}
