/*
 * Binds five TabMoneyFragment fields to views found by id under a root view, and unbind nulls them
 * so the fragment no longer holds those views.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;

public class TabMoneyFragment_ViewBinding implements Unbinder {
  private TabMoneyFragment target;

  public TabMoneyFragment_ViewBinding(TabMoneyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.webView, "field 'web'", WebView.class);
    target.mLlLoad = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'mLlLoad'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabMoneyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding drops its own reference to the fragment.
    this.target = null;

    target.mTitleBar = null;
    target.web = null;
    target.mLlLoad = null;
    target.mProgressBar = null;
    target.mImg = null;
  }
}
