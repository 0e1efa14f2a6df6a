package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.databinding.ActivityLockScreenNewBinding;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.api.ServiceManager2;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.minecenter.NewsBean;
import com.welrazo.jiasu.mvp.ui.adapter.NewsAdapterLock;
import com.jess.arms.mvp.IPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class LockScreenActivityNew extends VBBaseActivity {

    private ActivityLockScreenNewBinding mBind;
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");
    private NewsAdapterLock adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 设置窗口可以显示在顶部
        window.setNavigationBarColor(Color.TRANSPARENT);

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_lock_screen_new);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(receiver, intentFilter);
        updateTime();

        initNews();

        mBind.llContent.setOnTouchListener(new View.OnTouchListener() {
            private float pressY;
            private float moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        moveY = pressY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        moveY = event.getY();
                        if (moveY < pressY) {
                            mBind.llContent.setAlpha(1 - (pressY - moveY) / 100 * 0.1f);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (moveY - pressY < -100) {
                            finish();
                        } else {
                            mBind.llContent.setAlpha(1);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return true;
            }
        });
    }


    @Override
    protected int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initNews() {
        mBind.requestNews.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsAdapterLock(null);
        adapter.setPadding(20);
        mBind.requestNews.setAdapter(adapter);

        requestNews();

        mBind.srl.setEnableRefresh(false);
        mBind.srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestNews();
            }
        });
    }

    private void requestNews() {
        addSubscription(ServiceManager2.getInstance().obtainRetrofitService(AccountService.class)
                .getNews("INFOy3310KSCapp", "5"), new RxSubscriber() {
            @Override
            public void onSuccess(Object t) {
                NewsBean bean = (NewsBean) t;
                adapter.addData(bean.getData().getItemGroups());
                mBind.srl.finishLoadMore();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mBind.srl.finishLoadMore();
            }
        });
    }

    private void updateTime() {
        Date cd = new Date();
        mBind.tvTime.setText(timeSdf.format(cd));
        // 获取当前时间
        Calendar cal = Calendar.getInstance();
        // The date is read in the clock's own time zone, so both tell the same day.
        TimeZone timeZone = timeSdf.getTimeZone();
        cal.setTimeZone(timeZone);
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);// 获取月份
        String day = String.valueOf(cal.get(Calendar.DATE));// 获取日期
        String dayOfWeek = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));// 获取当前日期的星期一  (星期天 = 1)以此类推

        switch (dayOfWeek) {
            case "1":
                mBind.tvDate.setText(month + "月" + day + "日  " + "星期日");
                break;
            case "2":
                mBind.tvDate.setText(month + "月" + day + "日  " + "星期一");
                break;
            case "3":
                mBind.tvDate.setText(month + "月" + day + "日  " + "星期二");
                break;
            case "4":
                mBind.tvDate.setText(month + "月" + day + "日  " + "星期三");
                break;
            case "5":
                mBind.tvDate.setText(month + "月" + day + "日  " + "星期四");
                break;
            case "6":
                mBind.tvDate.setText(month + "月" + day + "日  " + "星期五");
                break;
            case "7":
                mBind.tvDate.setText(month + "月" + day + "日  " + "星期六");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                updateTime();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keycode = event.getKeyCode();
        switch (keycode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
