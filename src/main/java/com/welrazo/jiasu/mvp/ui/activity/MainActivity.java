/*
 * Hosts four tab fragments in one container and also opens feature pages on request from intents.
 * All fragments are added once in initData and then only shown or hidden, so each keeps its state.
 * Tab changes come from the RadioGroup, from TabMineFragment's page callback and from
 * MissionEvent. The last two go through selectTab, which checks a radio button and lets the group
 * listener call showTab. The FUNCTION_AD extra is handled both on creation and in onNewIntent.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.event.MissionEvent;
import com.welrazo.jiasu.mvp.ui.fragment.TabHomeFragment;
import com.welrazo.jiasu.mvp.ui.fragment.TabLookFragment;
import com.welrazo.jiasu.mvp.ui.fragment.TabMineFragment;
import com.welrazo.jiasu.mvp.ui.fragment.TabMoneyFragment;
import com.jess.arms.mvp.IPresenter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主界面：首页、任务中心、短视频、我的四个 tab；FUNCTION_AD 打开对应的功能页。
 */
public class MainActivity extends VBBaseActivity {

    FrameLayout layoutFragment;
    View lineTab;
    RadioButton tabRadioA;
    RadioButton tabRadioB;
    LinearLayout llZhuanqian;
    RadioButton tabRadioC;
    RadioButton tabRadioD;
    RadioGroup tabGroup;
    TextView redPointA;
    TextView redPointB;
    TextView redPointC;
    TextView redPointD;
    RelativeLayout rlBottomview;
    ImageView imgBottom;
    TextView tvNewPerson;
    ImageView imgTop;

    /**
     * mFragments and mTabs share indexes: tab i shows fragment i.
     */
    private Fragment[] mFragments;
    private RadioButton[] mTabs;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The activity is registered here and unregistered in onDestroy. The @Subscriber methods
        // receive posts only between those two calls.
        EventBus.getDefault().register(this);

        TabMineFragment mineFragment = new TabMineFragment();
        mineFragment.setPageChange(index -> selectTab(index));
        mFragments = new Fragment[]{new TabHomeFragment(), new TabMoneyFragment(), new TabLookFragment(), mineFragment};
        mTabs = new RadioButton[]{tabRadioA, tabRadioB, tabRadioC, tabRadioD};

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.add(R.id.layout_fragment, fragment);
        }
        transaction.commit();
        // The button is checked before the listener is attached, so the listener does not fire and
        // showTab(0) is called directly.
        tabRadioA.setChecked(true);
        showTab(0);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < mTabs.length; i++) {
                if (mTabs[i].getId() == checkedId) {
                    showTab(i);
                }
            }
        });

        // The stored flag defaults to true, so the notification is opened when nothing has been
        // saved.
        if (SPUtils.getInstance().getBoolean("cdcztzl", true)) {
            openNotification();
        }
        openFunction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openFunction(intent);
    }

    /**
     * An index outside 0 to 3 throws ArrayIndexOutOfBoundsException. Checking a button that is
     * already checked does not change the group's selection, so the listener and showTab do not
     * run again.
     */
    private void selectTab(int index) {
        mTabs[index].setChecked(true);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        // commitAllowingStateLoss avoids an exception when a tab switch, for example from an
        // event, arrives after the activity state is saved. The cost is that this switch may not
        // be restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 弹窗（FunctionPopWindowActivity）点击后带着类型回到主界面，打开对应功能
     */
    private void openFunction(Intent intent) {
        // A missing extra yields -1 and matches no case, so a plain launch opens nothing. Values
        // 0, 11 and 12 all lead to the rubbish cleaner.
        switch (intent.getIntExtra("FUNCTION_AD", -1)) {
            case 0:
            case 11:
            case 12:
                openActivity(CleanRubbishActivity.class);
                break;
            case 1:
                openActivity(ReduceTemperatureActivity.class);
                break;
            case 2:
                openActivity(BatteryActivity.class);
                break;
            case 3:
                openActivity(WechatActivity.class);
                break;
            case 4:
                openActivity(NetPowerActivity.class);
                break;
            case 5:
                openActivity(SystemBetterActivity.class);
                break;
        }
    }

    @Subscriber
    public void eventBus(MissionEvent event) {
        // The index goes through selectTab, so it must be between 0 and 3.
        selectTab(event.getIndex());
    }

    @Subscriber
    public void eventBus(String event) {
        // Any other String posted on the bus is ignored.
        if ("opencztzl".equals(event)) {
            openNotification();
        } else if ("closecztzl".equals(event)) {
            cancelNotification(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
