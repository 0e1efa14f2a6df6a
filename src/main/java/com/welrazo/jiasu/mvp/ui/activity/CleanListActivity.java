/*
 * Runs a scan-select-clean screen; subclasses supply the layout, title, time key, scan and
 * per-item clean. initData fills the list from scan(), or shows the already-clean state with an
 * empty list when the stored time fails isLastTimeBiggerThan10. Tapping a row toggles its
 * selection. The start button cleans and removes the selected rows, saves the time, plays a
 * three-second countdown and then replaces this screen with CheckResultActivity.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IPresenter;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.UnitUtils;
import com.welrazo.jiasu.app.utils.WaveHelper;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.entity.AppInfo;
import com.welrazo.jiasu.mvp.ui.adapter.CleanCacheAdapter;
import com.welrazo.jiasu.mvp.ui.view.BubbleView;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.welrazo.jiasu.mvp.ui.view.WaveView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 垃圾清理和一键加速共用：扫描出的条目列在 CleanCacheAdapter 里（点击切换选中），立即清理删除选中的条目，
 * 倒计时后进入结果页；10 分钟内再次进入视为已清理（同 SystemBetterActivity）
 */
public abstract class CleanListActivity extends VBBaseActivity {

    private TitleBar mTitleBar;
    private TextView mTvSize;
    private TextView mTvStatus;
    private Button mBtnStart;
    private BubbleView bubbleView;
    /**
     * This is the same instance the adapter renders, and subclasses read it too. It is only
     * changed in place, never replaced, and each change is followed by an adapter notify.
     */
    final List<AppInfo> mList = new ArrayList<>();
    private CleanCacheAdapter mAdapter;
    private WaveHelper mWaveHelper;
    private CountDownTimer mCountDownTimer;

    /**
     * 页面标题，也是结果页的 title
     */
    abstract String getTitleText();

    /**
     * 上次清理时间的 SPUtils 键
     */
    abstract String getTimeKey();

    /**
     * Called from initData only when the time check passes. The items it returns are appended to
     * mList.
     */
    abstract List<AppInfo> scan();

    /**
     * Called once for each selected item from cleanSelected, before that item is removed from
     * mList.
     */
    abstract void clean(AppInfo item);

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleBar = findViewById(R.id.titleBar);
        mTvSize = findViewById(R.id.tvSize);
        mTvStatus = findViewById(R.id.tvStatus);
        mBtnStart = findViewById(R.id.btnStart);
        bubbleView = findViewById(R.id.bubbleView);
        mTitleBar.setTitle(getTitleText());
        mTitleBar.setBackAble(this);
        bubbleView.setVisibility(View.INVISIBLE);
        bubbleView.setColor(getResources().getColor(R.color.gray_top));
        WaveView waveView = findViewById(R.id.waveView);
        waveView.setWaveColor(getResources().getColor(R.color.gray_top), getResources().getColor(R.color.gray_bottom), getResources().getColor(R.color.gray_bottom));
        waveView.setShapeType(WaveView.ShapeType.CIRCLE);
        waveView.setBorder(0, 0);
        mWaveHelper = new WaveHelper(waveView, 0);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CleanCacheAdapter(R.layout.item_clean_cache, mList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mList.get(position).setSelected(!mList.get(position).isSelected());
            mAdapter.notifyItemChanged(position);
            showSize();
        });
        rv.setAdapter(mAdapter);

        // When the check fails the list stays empty. showSize then shows zero, and a later tap on
        // the button goes straight to the result page.
        if (isLastTimeBiggerThan10(SPUtils.getInstance().getString(getTimeKey()))) {
            mList.addAll(scan());
            mTvStatus.setText("发现" + mList.size() + "项可清理");
            mWaveHelper.setBattery(50);
        } else {
            mTvStatus.setText(getTitleText() + "完成，手机很干净");
            mBtnStart.setText("继续清理");
            mWaveHelper.setBattery(100);
        }
        // Subclasses may override showSize, so this call also runs their extra bookkeeping once
        // the list is filled.
        showSize();
        mBtnStart.setOnClickListener(view -> cleanSelected());
    }

    /**
     * 显示选中条目的总大小
     */
    void showSize() {
        long total = 0;
        for (AppInfo item : mList) {
            if (item.isSelected()) total += item.getCache();
        }
        mTvSize.setText(UnitUtils.bytes2kb(true, total));
    }

    private void cleanSelected() {
        // The time is read again at click time. A clean saved under the same key since the screen
        // opened therefore sends the user to the result page instead of cleaning again.
        if (!isLastTimeBiggerThan10(SPUtils.getInstance().getString(getTimeKey()))) {
            ToastUtils.showShort("刚刚已经清理过咯，快体验下其他功能吧");
            openResult();
            return;
        }
        long cleaned = 0;
        // An explicit Iterator is used because removing from mList inside a for-each loop would
        // throw ConcurrentModificationException.
        Iterator<AppInfo> it = mList.iterator();
        while (it.hasNext()) {
            AppInfo item = it.next();
            if (item.isSelected()) {
                clean(item);
                cleaned += item.getCache();
                it.remove();
            }
        }
        // After the removal every remaining row is unselected, so showSize shows 0 here.
        mAdapter.notifyDataSetChanged();
        showSize();
        // The time is saved before the animation starts, so leaving during the countdown still
        // counts as cleaned.
        SPUtils.getInstance().put(getTimeKey(), getTime());
        mTitleBar.setLeftShow(false);
        bubbleView.setVisibility(View.VISIBLE);
        mBtnStart.setEnabled(false);
        mBtnStart.setText("清理中...");
        mTvStatus.setText("清理加速中……");
        final long size = cleaned;
        // Runs 3000 ms with 100 ms ticks. onTick scales the freed size by the time left: a size of
        // 6,000,000 bytes with 1,500 ms left shows 3,000,000 bytes, falling toward zero.
        mCountDownTimer = new CountDownTimer(3000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSize.setText(UnitUtils.bytes2kb(true, size * millisUntilFinished / 3000));
            }

            @Override
            public void onFinish() {
                mTitleBar.setLeftShow(true);
                bubbleView.setVisibility(View.INVISIBLE);
                mWaveHelper.setBattery(100);
                showSize();
                mTvStatus.setText("已清理" + UnitUtils.bytes2kb(true, size));
                mBtnStart.setText("继续清理");
                mBtnStart.setEnabled(true);
                openResult();
            }
        }.start();
    }

    private void openResult() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getTitleText());
        // The title doubles as the key CheckResultActivity uses to drop this feature from its
        // suggestions.
        openActivityAndCloseThis(CheckResultActivity.class, bundle);
    }

    /**
     * 选中的条目
     */
    static AppInfo newItem(String name, String packageName, long size) {
        AppInfo item = new AppInfo();
        item.setAppName(name);
        item.setPackageName(packageName);
        item.setCache(size);
        item.setSelected(true);
        return item;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wave animation runs only between onResume and onPause, where it is cancelled.
        mWaveHelper.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWaveHelper.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null until the first clean. Cancelling it stops onFinish from opening the
        // result page after this screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
