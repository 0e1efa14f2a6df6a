/*
 * Runs the first-launch guide: three PageFragment pages in a ViewPager, a row of three dot images
 * marking the current page, and a start button that replaces the dots on the last page. initData
 * builds the pages and the dots in the same order, because onPageSelected indexes mDots by page
 * position. It also stores today's date in SPUtils under "stay_time" and posts an id read from
 * system settings together with the saved "UUID_STR" value, ignoring the reply. Both the start
 * button and any returning activity result open MainActivity.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.params.NoLoginParams;
import com.welrazo.jiasu.mvp.ui.fragment.PageFragment;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.mvp.IPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 首次进入APP引导页
 */
public class FirstActivity extends VBBaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.llDot)
    LinearLayout mLlDot;
    @BindView(R.id.dot1)
    ImageView mDot1;
    @BindView(R.id.dot2)
    ImageView mDot2;
    @BindView(R.id.dot3)
    ImageView mDot3;
    @BindView(R.id.btnStart)
    Button mBtnStart;

    /**
     * Dot views in page order: pager position i maps to element i, so adding a page needs a
     * matching dot.
     */
    private List<View> mDots = new ArrayList<>();
    private AdapterViewPager mAdapter;

    @Override
    protected int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_first;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Log.e(TAG, "initData: ");
        List<Fragment> list = new ArrayList<>();
        list.add(PageFragment.getInstance("极速", "带你体验飞一般的感觉", R.mipmap.page_1));
        list.add(PageFragment.getInstance("安 全", "时刻监测，为您的手机保驾护航", R.mipmap.page_2));
        list.add(PageFragment.getInstance("高 效", "即刻监测，即刻发现，即刻修复", R.mipmap.page_3));
        mAdapter = new AdapterViewPager(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);

        mDots.add(mDot1);
        mDots.add(mDot2);
        mDots.add(mDot3);

        // Page 0 is shown first and onPageSelected is not called for it, so its dot is selected
        // here by hand.
        mDot1.setSelected(true);

        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转首页
                openActivityAndCloseThis(MainActivity.class);
                finish();
            }
        });

        // Saved as an eight-digit year-month-day string, so only the day of the visit is kept and
        // not the time.
        SPUtils.getInstance().put("stay_time", TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")));
        sendMonitor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 跳转首页
        openActivityAndCloseThis(MainActivity.class);
        finish();
    }

    /**
     * Posts identifiers only; the empty onSuccess means the outcome changes nothing on screen.
     */
    private void sendMonitor() {
        String androidId = Settings.System.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        NoLoginParams params = new NoLoginParams();
        params.setAndroidId(androidId);
        params.setOaid(SPUtils.getInstance().getString("UUID_STR") + "");
        addSubscription(ServiceManager.getInstance()
                .obtainRetrofitService(AccountService.class)
                .sendMonitor(params.convert2RequestBody()), new RxSubscriber<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is cleared first and then only the selected page's dot is set, so exactly one
        // dot is selected.
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setSelected(false);
        }
        mDots.get(position).setSelected(true);
        // Index 2 is the third and last page: there the dots hide and the start button shows, and
        // swiping back restores the dots.
        if (position == 2) {
            mLlDot.setVisibility(View.GONE);
            mBtnStart.setVisibility(View.VISIBLE);
        } else {
            mLlDot.setVisibility(View.VISIBLE);
            mBtnStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
