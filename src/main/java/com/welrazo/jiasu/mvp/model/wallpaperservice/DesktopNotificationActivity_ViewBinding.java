/*
 * ButterKnife binding for DesktopNotificationActivity. The constructor finds the four required
 * views by id under a root view and writes them into the activity's package-visible fields, and
 * unbind clears them again. Utils.findRequiredViewAsType throws when an id is missing or has the
 * wrong view type, and names the field in its message.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.jiasu.R;

public class DesktopNotificationActivity_ViewBinding implements Unbinder {
    private DesktopNotificationActivity target;

    public DesktopNotificationActivity_ViewBinding(DesktopNotificationActivity target) {
        // Uses the window's decor view as the search root, so it only finds the views after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public DesktopNotificationActivity_ViewBinding(DesktopNotificationActivity target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        DesktopNotificationActivity target = this.target;
        // Unbinding works once: target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvBtn = null;
    }
}
