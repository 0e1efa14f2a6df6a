/*
 * Tests for the receivers started by Background.start(). They cover battery level and charger
 * broadcasts, the time-tick checks for memory, junk and the files under the root pic path, the
 * push schedule fetched from the server, and the channel-dependent function popup. A notice is
 * posted as a system notification. When notifications are turned off on the shadow
 * NotificationManager, it is instead started as a desktop popup activity whose "title" extra the
 * tests read. setUp empties the server's push config and reports a huge amount of free memory, so
 * no check fires unless a test changes one of these.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import static com.welrazo.jiasu.mvp.model.wallpaperservice.Background.battery;
import static com.welrazo.jiasu.mvp.ui.activity.CleanListActivitiesTest.file;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.DataServer;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.ui.activity.CleanRubbishActivity;
import com.welrazo.jiasu.mvp.ui.activity.MainActivity;
import com.welrazo.jiasu.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationEventReceiverTest {
    /**
     * Popped when the level falls to 20: battery(20, 0) shows it, while battery(21, 0) does not.
     */
    private static final String LOW20 = "温馨提示：手机电量不足20%";
    private static final String LOW10 = "手机电量告急，剩余电量10%";
    private StandInServer server;
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        server.setPushConfig(emptyList());
        app = Background.start();
        nm = app.getSystemService(NotificationManager.class);
        // 1L << 40 is 1,099,511,627,776 bytes, so free memory is far too high for the memory check
        // to report anything.
        freeMemory(1L << 40);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Sets the MemoryInfo that the shadow ActivityManager hands out, which is what the memory
     * check reads.
     */
    private void freeMemory(long bytes) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.availMem = bytes;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(mi);
    }

    private void ticks(int n) {
        // Each tick is sent and the looper drained before the next one, so the receiver counts the
        // ticks one at a time.
        for (int i = 0; i < n; i++) Background.send(new Intent(Intent.ACTION_TIME_TICK));
    }

    /** Titles of the desktop popups shown since the last call (system notifications off). */
    private List<String> popups() {
        List<String> titles = new ArrayList<>();
        // Background.started() returns the activities oldest first, so the titles come back in the
        // order the popups were started.
        for (Intent i : Background.started()) titles.add(i.getStringExtra("title"));
        return titles;
    }

    private String onlyNotificationTitle() {
        // Fails unless exactly one notification is posted, then reads that notification's title
        // from its extras.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void lowBatteryAndPowerConnectedNotify() {
        battery(15, 0);
        assertEquals(LOW20, onlyNotificationTitle());
        // The low-battery notice is posted on the "Normal" channel.
        assertEquals("Normal", shadowOf(nm).getAllNotifications().get(0).getChannelId());

        Background.send(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Exactly one notification remains after the charger broadcast, and it carries the charger
        // title, so that notice takes the low-battery notice's place.
        assertEquals("当前充电速度过慢，待提高", onlyNotificationTitle());
    }

    @Test
    public void batteryThresholdsAndCharging() {
        shadowOf(nm).setNotificationsEnabled(false);
        // At 21% nothing pops and at 20% LOW20 pops. At 10% both LOW20 and LOW10 pop again, in
        // that order. At 5% on USB nothing pops, because the device is charging.
        battery(21, 0);
        assertEquals(emptyList(), popups());
        battery(20, 0);
        assertEquals(asList(LOW20), popups());
        battery(10, 0);
        assertEquals(asList(LOW20, LOW10), popups());
        battery(5, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals(emptyList(), popups());
    }

    /**
     * Builds one push config entry. time is an HH:mm:ss string compared with the clock, image
     * picks the popup's icon and target screen, and subject becomes its title.
     */
    private static Map<String, String> push(String time, String image, String subject) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("time", time);
        map.put("image", image);
        map.put("subject", subject);
        map.put("summary", "推送内容");
        map.put("btntext", "去看看");
        return map;
    }

    @Test
    public void pushConfigIsFetchedAndShownAtItsTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        long now = System.currentTimeMillis();
        List<Map<String, String>> config = new ArrayList<>();
        // One entry is an hour in the past and is never shown. The 120 GarbageCleaning entries one
        // second apart from now mean that whichever second the check runs in, within two minutes,
        // an entry matches.
        config.add(push(sdf.format(new Date(now - 3_600_000)), "BatteryRepair", "电池修复"));
        for (int s = 0; s < 120; s++) config.add(push(sdf.format(new Date(now + s * 1000L)), "GarbageCleaning", "手机垃圾较多"));
        server.setPushConfig(config);
        shadowOf(nm).setNotificationsEnabled(false);

        // The 61 ticks lead to the config being fetched and cached under Push_Config_Cache, but
        // they start no popup. Only the next tick starts exactly one.
        ticks(61);
        TestSupport.await(() -> SPUtils.getInstance().getString("Push_Config_Cache").contains("手机垃圾较多"));
        assertEquals(emptyList(), Background.started());
        ticks(1);
        List<Intent> shown = Background.started();
        assertEquals(1, shown.size());
        Intent popup = shown.get(0);
        assertEquals("手机垃圾较多", popup.getStringExtra("title"));
        assertEquals(R.mipmap.ic_lajiqingli_jisuchongdian, popup.getIntExtra("imageRes", 0));

        // the popup's button opens the screen of its type; left alone it closes after 5 s
        DesktopNotificationActivity a = Robolectric.buildActivity(DesktopNotificationActivity.class, popup).setup().get();
        assertEquals("去看看", a.tvBtn.getText().toString());
        // Clicking the button finishes the popup and starts CleanRubbishActivity, the screen for
        // GarbageCleaning.
        a.tvBtn.performClick();
        assertTrue(a.isFinishing());
        assertEquals(CleanRubbishActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        DesktopNotificationActivity b = Robolectric.buildActivity(DesktopNotificationActivity.class, popup).setup().get();
        // An untouched popup is still open at 4900 ms and has finished at 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(b.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(b.isFinishing());
    }

    @Test
    public void memoryAndWechatChecksRunEvery60Ticks() throws Exception {
        shadowOf(nm).setNotificationsEnabled(false);
        // Free memory of 0 makes the memory check report high use.
        freeMemory(0);
        File pic = new File(DataServer.getRootPicPath(), "a.jpg");
        assertTrue(pic.getParentFile().mkdirs());
        // 101L << 20 is 105,906,176 bytes (101 MB), just over the 100 MB limit that
        // FileScanRulesTest pins.
        file(pic, 101L << 20);
        // Sixty ticks show nothing and the 61st runs the checks. When memory is reported, it is
        // the only popup of that pass even though the large picture file is still present.
        ticks(60);
        assertEquals(emptyList(), popups());
        ticks(1);
        assertEquals(asList("内存已占用70%"), popups()); // the memory notice stands alone

        freeMemory(1L << 40);
        // With memory freed, the next 60 ticks report the picture file instead.
        ticks(60);
        assertEquals(asList("微信垃圾超过100M"), popups());
        assertTrue(pic.delete());
        // PHONE_RUBBISH_SIZE holds whole MB (CleanListActivitiesTest stores 3 for a 3.00MB scan).
        // So 800 gives the over-500M notice, and 0 gives no notice at all.
        SPUtils.getInstance().put("PHONE_RUBBISH_SIZE", 800);
        ticks(60);
        assertEquals(asList("手机垃圾超过500M"), popups());
        SPUtils.getInstance().put("PHONE_RUBBISH_SIZE", 0);
        ticks(60);
        assertEquals(emptyList(), popups());
    }

    @Test
    public void mkjrttChannelPopsTheFunctionsInTurn() {
        // SHOW_AD_TIME 2 and POP_TYPE 5 prepare the function popup. Under the default channel, two
        // ticks still start nothing.
        SPUtils.getInstance().put("SHOW_AD_TIME", 2);
        SPUtils.getInstance().put("POP_TYPE", 5);
        ticks(2);
        assertEquals(emptyList(), Background.started());

        // Rewrites the UMENG_CHANNEL meta-data in the shadow package manager while the test runs.
        // The popup then starts on the second tick after this change, not the first.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "mkjrtt");
        ticks(1);
        assertEquals(emptyList(), Background.started());
        ticks(1);
        List<Intent> shown = Background.started();
        assertEquals(1, shown.size());
        assertEquals(5, shown.get(0).getIntExtra(FunctionPopWindowActivity.POP_TYPE, -1));
        // The popup carries type 5, and the stored POP_TYPE is reset to 0 once it is shown.
        assertEquals(0, SPUtils.getInstance().getInt("POP_TYPE"));

        FunctionPopWindowActivity a = Robolectric.buildActivity(FunctionPopWindowActivity.class, shown.get(0)).setup().get();
        TextView button = a.findViewById(R.id.tv_clean);
        assertEquals("立即优化", button.getText().toString());
        // The button opens MainActivity with FUNCTION_AD set to the popup type.
        button.performClick();
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(5, main.getIntExtra("FUNCTION_AD", -1));
    }
}
