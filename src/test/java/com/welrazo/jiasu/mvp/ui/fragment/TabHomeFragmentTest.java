/*
 * Each test starts MainActivity, takes its TabHomeFragment from the fragment manager and checks
 * one area of the home tab. The areas are the battery panel fed by a sticky BatteryChangedEvent,
 * the function entries and the screens they open, the WeChat junk line after a scan, the paged
 * news list, and the floating reward buttons. `opened` idles the looper and pops the next started
 * activity, so every click is checked against exactly one start. Sticky events are cleared before
 * each test and the activity is destroyed after it, so nothing carries into the next test.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import static com.welrazo.jiasu.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrazo.jiasu.DataServer;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.mvp.model.entity.BatteryChangedEvent;
import com.welrazo.jiasu.mvp.model.entity.FunctionBean;
import com.welrazo.jiasu.mvp.ui.activity.*;
import com.welrazo.jiasu.mvp.ui.adapter.NewsAdapter2;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabHomeFragmentTest {
    private ActivityController<MainActivity> controller;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // Set directly because the splash screen, which would normally store it, is not run here.
        MVPApp.mvpApp.serviceVersion = "1.0.0";
        app = RuntimeEnvironment.getApplication();
        // A sticky battery event left by one test would otherwise reach the next test's fragment
        // as soon as it registers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // Null when the test never called start.
        if (controller != null) controller.pause().stop().destroy();
    }

    private TabHomeFragment start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Starts made while MainActivity was set up are discarded, so opened() sees only those
        // caused by clicks.
        shadowOf(app).clearNextStartedActivities();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TabHomeFragment) return (TabHomeFragment) f;
        }
        return null;
    }

    private String opened() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void stickyBatteryEventShowsPercentAndChargeState() {
        // 37 of 100 shows as 37% with the wave level at 0.37; the fragment is created after the
        // post and still receives it.
        EventBus.getDefault().postSticky(new BatteryChangedEvent(37, 100, BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_PLUGGED_USB, 2, 300, 4000));
        TabHomeFragment home = start();
        assertEquals("37%", home.tvPercent.getText().toString());
        assertEquals("充电中", home.tvState.getText().toString());
        // The wave view's private water level is read by reflection.
        assertEquals(0.37f, ReflectionHelpers.<Float>getField(home.waveView, "mWaterLevelRatio"), 0.001f);

        // 40 of 50 gives 80%, read straight after the post with no looper idle.
        EventBus.getDefault().postSticky(new BatteryChangedEvent(40, 50, BatteryManager.BATTERY_STATUS_DISCHARGING,
                0, 2, 300, 4000));
        assertEquals("80%", home.tvPercent.getText().toString());
        assertEquals("未充电", home.tvState.getText().toString());
    }

    @Test
    public void eachFunctionEntryOpensItsScreen() {
        TabHomeFragment home = start();
        RecyclerView[] lists = {home.rv1, home.rv2, home.rv3, home.rv4};
        // 2 + 4 + 2 + 4 = 12 entries spread over the four lists, each checked for its title and
        // for the screen it opens.
        String[][] titles = {{"垃圾清理", "一键加速"}, {"电池修复", "省电模式", "一键降温", "系统优化"},
                {"手机检测", "网络增强"}, {"测试网速", "通知栏清理", "摄像头检测", "微信清理"}};
        Class<?>[][] screens = {{CleanRubbishActivity.class, CleanCacheActivity.class},
                {BatteryActivity.class, BatteryModeActivity.class, ReduceTemperatureActivity.class, SystemBetterActivity.class},
                {MobileInfoActivity.class, NetPowerActivity.class},
                {NetSpeedActivity.class, NotificationActivity.class, CheckCameraActivity.class, WechatActivity.class}};
        for (int g = 0; g < lists.length; g++) {
            List<FunctionBean> entries = ((BaseQuickAdapter<FunctionBean, ?>) lists[g].getAdapter()).getData();
            assertEquals(titles[g].length, entries.size());
            for (int i = 0; i < titles[g].length; i++) {
                assertEquals(titles[g][i], entries.get(i).getTitle());
                lists[g].findViewHolderForAdapterPosition(i).itemView.performClick();
                assertEquals(screens[g][i].getName(), opened());
            }
        }
        // The first entry's description colours only 释放存储空间, using color_orange.
        Spanned des = (Spanned) ((TextView) home.rv1.getChildAt(0).findViewById(R.id.tv_2)).getText();
        ForegroundColorSpan span = des.getSpans(0, des.length(), ForegroundColorSpan.class)[0];
        assertEquals("释放存储空间", des.subSequence(des.getSpanStart(span), des.getSpanEnd(span)).toString());
        assertEquals(app.getColor(R.color.color_orange), span.getForegroundColor());

        home.tvClear.performClick();
        assertEquals(WechatActivity.class.getName(), opened());
    }

    @Test
    public void wechatLineFollowsTheScan() throws Exception {
        TabHomeFragment home = start();
        File dir = new File(DataServer.getRootFilePath());
        // The assertion fails if the folder already exists, so the scan sees only the file made
        // here.
        assertTrue(dir.mkdirs());
        // 101 × 1024 × 1024 = 105906176 bytes.
        CleanListActivitiesTest.file(new File(dir, "a.zip"), 101L * 1024 * 1024);
        // Pausing and resuming makes the fragment scan again, after which the line switches to the
        // many-junk message.
        controller.pause().resume();
        await(() -> home.tvWeixinDes.getText().toString().equals("微信垃圾较多，建议立即清理"));
    }

    @Test
    public void newsPagesLoadMoreAndOpenTheirArticle() {
        TabHomeFragment home = start();
        // The first news page arrives as a single outer item holding its own inner list.
        await(() -> home.requestNews.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView page = home.requestNews.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.second_list);
        assertEquals(5, page.getAdapter().getItemCount());
        assertEquals(5, page.getChildCount());
        // a row that showed three pictures, rebound to an item with fewer, keeps no third one
        NewsAdapter2 news = (NewsAdapter2) page.getAdapter();
        // These loops assume the first page has at least one item with three pictures and at least
        // one with another count. Otherwise the index runs past the list.
        int three = 0, fewer = 0;
        while (news.getData().get(three).getImgArr().size() != 3) three++;
        while (news.getData().get(fewer).getImgArr().size() == 3) fewer++;
        BaseViewHolder row = (BaseViewHolder) page.findViewHolderForAdapterPosition(three);
        // The third picture must have loaded before the rebind, or the null check below would
        // prove nothing.
        await(() -> ((ImageView) row.getView(R.id.img_3)).getDrawable() != null);
        news.onBindViewHolder(row, fewer);
        assertNull(((ImageView) row.getView(R.id.img_3)).getDrawable());

        // Scrolling the NestedScrollView to its content's height loads a second page.
        home.nsc.scrollTo(0, home.nsc.getChildAt(0).getHeight());
        await(() -> home.requestNews.getAdapter().getItemCount() == 2);

        // A tapped article opens WebMissionActivity with that item's URL as the "url" extra.
        page.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebMissionActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(((NewsAdapter2) page.getAdapter()).getData().get(1).getUrl(), web.getStringExtra("url"));
    }

    @Test
    public void floatingCoinsStartTheRewardAds() {
        TabHomeFragment home = start();
        home.waterJinbi.performClick();
        home.waterHongbao.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the two clicks logs "rewardError: no ad" under tag zacVideoAdModel, so two
        // matching lines are expected.
        assertEquals(2, ShadowLog.getLogsForTag("zacVideoAdModel").stream()
                .filter(l -> l.msg.equals("rewardError: no ad")).count());
    }
}
