package com.welrazo.jiasu.mvp.ui.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseFragment;
import com.welrazo.jiasu.mvp.ui.view.BubbleView;
import com.welrazo.jiasu.mvp.ui.view.WaveView;
import com.welrazo.jiasu.mvp.ui.widget.IndicatorSeekBar;
import com.welrazo.jiasu.mvp.ui.widget.XxWaterView;
import com.welrazo.jiasu.mvp.ui.widget.XxWaterView2;
import com.jess.arms.mvp.IPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 首页 tab
 */
public class TabHomeFragment extends VBBaseFragment {

    RelativeLayout mRlStartLeft;
    RelativeLayout mRlStartRight;
    RelativeLayout rlTv;
    TextView tvSaveTime;
    LinearLayout llNoAd;
    ImageView imgNoAd;
    TextView tvTitle;
    ImageView imgTop;
    WaveView waveView;
    BubbleView bubbleView;
    TextView tvPercent;
    TextView tvState;
    TextView tvLast;
    TextView tvLeftStart;
    TextView tvRightStart;
    RelativeLayout centerLayout;
    ImageView shandian;
    FrameLayout frameRight;
    XxWaterView waterJinbi;
    XxWaterView2 waterHongbao;
    RecyclerView requestNews;
    SmartRefreshLayout srl;
    NestedScrollView nsc;
    IndicatorSeekBar indicatorSeekBar;
    TextView tvTime;
    TextView tvTotalTime;
    RecyclerView rv1;
    RecyclerView rv2;
    RecyclerView rv3;
    RecyclerView rv4;
    TextView tvClear;
    LinearLayout llGold;
    TextView tvGold;
    TextView tvGoldNum;
    TextView tvGoldUnit;
    ImageView imgGold;
    TextView tvSubmit;
    TextView tvWeixinDes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvLeftStart.setText("快速充电");
        tvRightStart.setText("涓流充电");
        tvWeixinDes.setText("及时清理微信垃圾，释放手机空间");
    }
}
