/*
 * The home tab: a battery wave gauge driven by sticky BatteryChangedEvent posts, four function
 * grids whose items open the activity in the same position of DataServer's class list, entries to
 * WeChat cleaning and two reward ads, and a paged news feed loaded on scroll. onResume re-checks
 * the WeChat junk state to pick the cleaning hint. initData registers with EventBus and starts the
 * wave, and onDestroyView undoes both.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrazo.jiasu.DataServer;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.app.utils.WaveHelper;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.base.VBBaseFragment;
import com.welrazo.jiasu.mvp.model.advance.OtherRewardAdModel;
import com.welrazo.jiasu.mvp.model.advance.XfjbRewardAdModel;
import com.welrazo.jiasu.mvp.model.api.ServiceManager2;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.BatteryChangedEvent;
import com.welrazo.jiasu.mvp.model.entity.minecenter.NewsBean;
import com.welrazo.jiasu.mvp.model.wallpaperservice.memory.WeixinFileSingleton;
import com.welrazo.jiasu.mvp.ui.activity.WechatActivity;
import com.welrazo.jiasu.mvp.ui.adapter.Adapter1;
import com.welrazo.jiasu.mvp.ui.adapter.Adapter2;
import com.welrazo.jiasu.mvp.ui.adapter.Adapter3;
import com.welrazo.jiasu.mvp.ui.adapter.Adapter4;
import com.welrazo.jiasu.mvp.ui.adapter.NewsAdapter;
import com.welrazo.jiasu.mvp.ui.view.BubbleView;
import com.welrazo.jiasu.mvp.ui.view.WaveView;
import com.welrazo.jiasu.mvp.ui.widget.IndicatorSeekBar;
import com.welrazo.jiasu.mvp.ui.widget.XxWaterView;
import com.welrazo.jiasu.mvp.ui.widget.XxWaterView2;
import com.jess.arms.mvp.IPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

    private WaveHelper mWaveHelper;
    private NewsAdapter mNewsAdapter;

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

        waveView.setWaveColor(0x66FFFFFF, 0xFF2A6FDB, Color.WHITE);
        waveView.setBorder(4, Color.WHITE);
        // The helper must exist before EventBus registration, because a sticky event can be
        // delivered during register and calls mWaveHelper.setBattery.
        mWaveHelper = new WaveHelper(waveView, 0);
        mWaveHelper.start();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        // Group 1 is a 2-column grid, group 2 a 4-column grid, groups 3 and 4 plain lists.
        initFunctions(rv1, new Adapter1(R.layout.item_home_1, DataServer.getFunctions(1)), 1, 2);
        initFunctions(rv2, new Adapter2(R.layout.item_home_2, DataServer.getFunctions(2)), 2, 4);
        initFunctions(rv3, new Adapter3(R.layout.item_home_3, DataServer.getFunctions(3)), 3, 1);
        initFunctions(rv4, new Adapter4(R.layout.item_home_4, DataServer.getFunctions(4)), 4, 1);
        tvClear.setOnClickListener(v -> openActivity(WechatActivity.class));
        waterJinbi.setOnClickListener(v -> new XfjbRewardAdModel(getActivity()).load());
        waterHongbao.setOnClickListener(v -> new OtherRewardAdModel((VBBaseActivity) getActivity()).load());

        requestNews.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; each news response is appended.
        mNewsAdapter = new NewsAdapter(null);
        requestNews.setAdapter(mNewsAdapter);
        requestNews();
        // Pull-to-refresh is off; only load-more fetches another batch.
        srl.setEnableRefresh(false);
        srl.setOnLoadMoreListener(refreshLayout -> requestNews());
    }

    private void initFunctions(RecyclerView rv, BaseQuickAdapter adapter, int group, int span) {
        // A span of 1 uses a vertical list instead of a one-column grid.
        rv.setLayoutManager(span > 1 ? new GridLayoutManager(mContext, span) : new LinearLayoutManager(mContext));
        // The click position indexes the class list for the same group, so that list must line up
        // with getFunctions for that group.
        adapter.setOnItemClickListener((a, view, position) -> openActivity(DataServer.getFunctionClazz(group).get(position)));
        rv.setAdapter(adapter);
    }

    private void requestNews() {
        addSubscription(ServiceManager2.getInstance().obtainRetrofitService(AccountService.class)
                .getNews("INFOy3310KSCapp", "5"), new RxSubscriber<NewsBean>() {
            @Override
            public void onSuccess(NewsBean bean) {
                // Appends, so each load-more adds to the feed instead of replacing it.
                mNewsAdapter.addData(bean.getData().getItemGroups());
                srl.finishLoadMore();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Load-more is finished on error too, so the footer doesn't stay in its loading
                // state.
                srl.finishLoadMore();
            }
        });
    }

    @Override
    public void onResume() {
        // Re-checked on each resume, so the hint reflects cleaning done on another screen.
        super.onResume();
        // 微信垃圾超过 100M 时提示清理
        addSubscription(Observable.fromCallable(() -> WeixinFileSingleton.getIntance().getWeixinFile()),
                new RxSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean much) {
                        tvWeixinDes.setText(much ? "微信垃圾较多，建议立即清理" : "及时清理微信垃圾，释放手机空间");
                    }
                });
    }

    /**
     * Sticky, so the last battery state is delivered on register without waiting for a new
     * broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBatteryChangedEvent(BatteryChangedEvent event) {
        // Integer percentage, e.g. level 37 of scale 100 gives 37.
        int levelPct = event.level * 100 / event.scale;
        tvPercent.setText(levelPct + "%");
        tvState.setText(event.isCharging() ? "充电中" : "未充电");
        mWaveHelper.setBattery(levelPct);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Stops the wave animation along with the unregister.
        mWaveHelper.cancel();
    }
}
