/*
 * Connects FeedbackInfoActivity's five view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument one searches any
 * given root and assigns each field through ButterKnife's findRequiredViewAsType, which throws if
 * an id is absent or the view has another class. unbind nulls the target reference first and then
 * every field, so a second call throws IllegalStateException.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;

public class FeedbackInfoActivity_ViewBinding implements Unbinder {
    private FeedbackInfoActivity target;

    @UiThread
    public FeedbackInfoActivity_ViewBinding(FeedbackInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackInfoActivity_ViewBinding(FeedbackInfoActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the fields can still be nulled
        // afterwards.
        FeedbackInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.qq = null;
        target.tvTitle = null;
        target.edit = null;
        target.btnSubmit = null;
    }
}
