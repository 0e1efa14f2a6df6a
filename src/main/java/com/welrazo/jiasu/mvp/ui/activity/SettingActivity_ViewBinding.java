/*
 * Connects each @BindView field of SettingActivity to its view by id, and clears all of them again
 * in unbind. A constructor must run before any bound field is used, and unbind can succeed only
 * once per instance.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.sdk.openadsdk.core.widget.RoundImageView;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole inflated layout;
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the root or the view is not of the
    // requested type; the quoted field name goes into that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvInfos = Utils.findRequiredViewAsType(source, R.id.tv_infos, "field 'tvInfos'", TextView.class);
    target.alertSwitch = Utils.findRequiredViewAsType(source, R.id.alertSwitch, "field 'alertSwitch'", Switch.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.alarm = Utils.findRequiredViewAsType(source, R.id.alarm, "field 'alarm'", TextView.class);
    target.layoutAlarm = Utils.findRequiredViewAsType(source, R.id.layoutAlarm, "field 'layoutAlarm'", LinearLayout.class);
    target.lockSwitch = Utils.findRequiredViewAsType(source, R.id.lockSwitch, "field 'lockSwitch'", Switch.class);
    target.modeSwitch = Utils.findRequiredViewAsType(source, R.id.modeSwitch, "field 'modeSwitch'", Switch.class);
    target.windowSwitch = Utils.findRequiredViewAsType(source, R.id.windowSwitch, "field 'windowSwitch'", Switch.class);
    target.startSwitch = Utils.findRequiredViewAsType(source, R.id.startSwitch, "field 'startSwitch'", Switch.class);
    target.layoutApplications = Utils.findRequiredViewAsType(source, R.id.layoutApplications, "field 'layoutApplications'", LinearLayout.class);
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layoutFeedback, "field 'layoutFeedback'", LinearLayout.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'layoutShare'", LinearLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.layoutVersion = Utils.findRequiredViewAsType(source, R.id.layoutVersion, "field 'layoutVersion'", LinearLayout.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    // The layout must declare this view as the ad SDK's RoundImageView or a subclass, or the cast
    // fails.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundImageView.class);
    target.vipOpened = Utils.findRequiredViewAsType(source, R.id.vipOpened, "field 'vipOpened'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.tv_private1 = Utils.findRequiredViewAsType(source, R.id.tv_private1, "field 'tv_private1'", TextView.class);
    target.tv_private2 = Utils.findRequiredViewAsType(source, R.id.tv_private2, "field 'tv_private2'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target before the fields makes any later call fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbinding is done.
    target.titleBar = null;
    target.tvInfos = null;
    target.alertSwitch = null;
    target.tvMobile = null;
    target.alarm = null;
    target.layoutAlarm = null;
    target.lockSwitch = null;
    target.modeSwitch = null;
    target.windowSwitch = null;
    target.startSwitch = null;
    target.layoutApplications = null;
    target.layoutFeedback = null;
    target.layoutShare = null;
    target.version = null;
    target.layoutVersion = null;
    target.mBannerContainer = null;
    target.userIcon = null;
    target.vipOpened = null;
    target.userName = null;
    target.tv_private1 = null;
    target.tv_private2 = null;
    target.imgUser = null;
  }
}
