/*
 * Binds TabLookFragment's title bar field to the titleBar view, and unbind clears it; a second
 * unbind throws.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;

public class TabLookFragment_ViewBinding implements Unbinder {
  private TabLookFragment target;

  public TabLookFragment_ViewBinding(TabLookFragment target, View source) {
    this.target = target;

    // Throws if the layout has no titleBar view of type TitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    TabLookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
