/*
 * Assigns 38 views of TabHomeFragment's layout to its fields by id, and unbind sets the same 38
 * fields back to null. Every lookup is required, so a layout missing any of these ids, or holding
 * one under another view type, fails at bind time. The bound types include platform views, project
 * views such as WaveView, BubbleView, IndicatorSeekBar and two water view classes, a
 * SmartRefreshLayout, a NestedScrollView and five RecyclerViews. After unbind, every one of these
 * fields is null.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.ui.view.BubbleView;
import com.welrazo.jiasu.mvp.ui.view.WaveView;
import com.welrazo.jiasu.mvp.ui.widget.IndicatorSeekBar;
import com.welrazo.jiasu.mvp.ui.widget.XxWaterView;
import com.welrazo.jiasu.mvp.ui.widget.XxWaterView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabHomeFragment_ViewBinding implements Unbinder {
  private TabHomeFragment target;

  public TabHomeFragment_ViewBinding(TabHomeFragment target, View source) {
    // The target is kept only so unbind can clear its fields; unbind then drops it.
    this.target = target;

    // Lookups run in this order. If one throws, the fields assigned before it stay set and no
    // binding object is returned.
    target.mRlStartLeft = Utils.findRequiredViewAsType(source, R.id.rlStartLeft, "field 'mRlStartLeft'", RelativeLayout.class);
    target.mRlStartRight = Utils.findRequiredViewAsType(source, R.id.rlStartRight, "field 'mRlStartRight'", RelativeLayout.class);
    target.rlTv = Utils.findRequiredViewAsType(source, R.id.rl_tv, "field 'rlTv'", RelativeLayout.class);
    target.tvSaveTime = Utils.findRequiredViewAsType(source, R.id.tv_save_time, "field 'tvSaveTime'", TextView.class);
    target.llNoAd = Utils.findRequiredViewAsType(source, R.id.ll_no_ad, "field 'llNoAd'", LinearLayout.class);
    target.imgNoAd = Utils.findRequiredViewAsType(source, R.id.img_no_ad, "field 'imgNoAd'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    // WaveView and BubbleView are project view classes; the class argument makes the lookup check
    // that the view found is of that type.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", BubbleView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tvLast, "field 'tvLast'", TextView.class);
    target.tvLeftStart = Utils.findRequiredViewAsType(source, R.id.tvLeftStart, "field 'tvLeftStart'", TextView.class);
    target.tvRightStart = Utils.findRequiredViewAsType(source, R.id.tvRightStart, "field 'tvRightStart'", TextView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", RelativeLayout.class);
    target.shandian = Utils.findRequiredViewAsType(source, R.id.shandian, "field 'shandian'", ImageView.class);
    target.frameRight = Utils.findRequiredViewAsType(source, R.id.frameRight, "field 'frameRight'", FrameLayout.class);
    // Two different classes, XxWaterView and XxWaterView2, sit under these ids; swapping them in
    // the layout fails the type check.
    target.waterJinbi = Utils.findRequiredViewAsType(source, R.id.water_jinbi, "field 'waterJinbi'", XxWaterView.class);
    target.waterHongbao = Utils.findRequiredViewAsType(source, R.id.water_hongbao, "field 'waterHongbao'", XxWaterView2.class);
    target.requestNews = Utils.findRequiredViewAsType(source, R.id.request_news, "field 'requestNews'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.nsc = Utils.findRequiredViewAsType(source, R.id.nsc, "field 'nsc'", NestedScrollView.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    // Four separate RecyclerViews under rv_1 to rv_4, each bound to its own field, in addition to
    // requestNews above.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv_4, "field 'rv4'", RecyclerView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tvGoldNum'", TextView.class);
    target.tvGoldUnit = Utils.findRequiredViewAsType(source, R.id.tv_gold_unit, "field 'tvGoldUnit'", TextView.class);
    target.imgGold = Utils.findRequiredViewAsType(source, R.id.img_gold, "field 'imgGold'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvWeixinDes = Utils.findRequiredViewAsType(source, R.id.tvWeixinDes, "field 'tvWeixinDes'", TextView.class);
  }

  @Override
  public void unbind() {
    TabHomeFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field bound above, in the same order, so the fragment no longer holds references
    // to these views.
    target.mRlStartLeft = null;
    target.mRlStartRight = null;
    target.rlTv = null;
    target.tvSaveTime = null;
    target.llNoAd = null;
    target.imgNoAd = null;
    target.tvTitle = null;
    target.imgTop = null;
    target.waveView = null;
    target.bubbleView = null;
    target.tvPercent = null;
    target.tvState = null;
    target.tvLast = null;
    target.tvLeftStart = null;
    target.tvRightStart = null;
    target.centerLayout = null;
    target.shandian = null;
    target.frameRight = null;
    target.waterJinbi = null;
    target.waterHongbao = null;
    target.requestNews = null;
    target.srl = null;
    target.nsc = null;
    target.indicatorSeekBar = null;
    target.tvTime = null;
    target.tvTotalTime = null;
    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.rv4 = null;
    target.tvClear = null;
    target.llGold = null;
    target.tvGold = null;
    target.tvGoldNum = null;
    target.tvGoldUnit = null;
    target.imgGold = null;
    target.tvSubmit = null;
    target.tvWeixinDes = null;
  }
}
