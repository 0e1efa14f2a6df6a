/*
 * Tests the RunActivity screens. Each one shows device details in mTvInfo during setup. Pressing
 * mBtnStart runs the task within the 5 s that run() lets pass, stores the run time under a key of
 * the screen's own, and opens CheckResultActivity with the screen's title. setUp posts a sticky
 * battery broadcast that the screens read: level 42, good health, 3800 mV. The notification test
 * builds NLService and grants listener access through Settings.Secure, and the failure test
 * switches the server's news endpoint off.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import static com.welrazo.jiasu.TestSupport.install;
import static com.welrazo.jiasu.mvp.ui.activity.LoginActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.ui.service.NLService;
import com.welrazo.jiasu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Battery repair, power saving, cooling, network boost, speed test, notification cleanup and camera check. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // 420 tenths of a degree is the 42.0℃ the screens print.
        battery(420);
    }

    private void battery(int tenthsOfDegree) {
        // Sent as a sticky broadcast so any later reader gets the latest battery state. Calling it
        // again replaces that state, which the cooling test relies on.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3800));
    }

    private static <T extends RunActivity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Presses the button, lets the countdown run out and gives the title the result page is opened with. */
    private String run(RunActivity activity) {
        // Clicks start and moves the main looper clock 5 s ahead, so the countdown ends and the
        // result page is requested.
        activity.mBtnStart.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return resultTitle();
    }

    static String resultTitle() {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // The result page may be started from a background callback, so this polls until an
        // activity is queued. It then checks that the activity is CheckResultActivity and returns
        // its title extra.
        TestSupport.await(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(CheckResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("title");
    }

    @Test
    public void batteryRepairShowsTheBatteryAndRuns() {
        BatteryActivity activity = start(BatteryActivity.class);
        // 3800 mV prints as 3.80V and 420 prints as 42.0℃.
        assertEquals("电量：42%\n健康：良好\n温度：42.0℃\n电压：3.80V", text(activity.mTvInfo));
        assertEquals("立即修复", text(activity.mBtnStart));

        assertEquals("电池修复", run(activity));
        // A finished run stores a non-empty time under last_battery_repair_time, shows the done
        // status and fills the bar to 100.
        assertFalse(SPUtils.getInstance().getString("last_battery_repair_time").isEmpty());
        assertEquals("修复完成，续航更持久", text(activity.mTvStatus));
        assertEquals(100, activity.mProgressBar.getProgress());
    }

    @Test
    public void powerSavingKillsTheOtherAppsInBackground() {
        // The other app is given INTERNET permission. Power saving kills its background processes
        // and appends a count of 1 to the info text.
        install("com.example.other", "其他应用", Manifest.permission.INTERNET);
        BatteryModeActivity activity = start(BatteryModeActivity.class);

        assertEquals("省电模式", run(activity));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.other", shadowOf(am).getBackgroundPackage());
        assertTrue(text(activity.mTvInfo).endsWith("电压：3.80V\n已结束 1 个应用的后台进程"));
    }

    @Test
    public void coolingShowsTheTemperatureBeforeAndAfter() {
        ReduceTemperatureActivity activity = start(ReduceTemperatureActivity.class);
        assertEquals("电池温度：42.0℃", text(activity.mTvInfo));

        activity.mBtnStart.performClick();
        // The button is disabled while the task runs. The temperature is changed to 38.0℃ mid-run,
        // so the reading after differs from the reading before.
        assertFalse(activity.mBtnStart.isEnabled());
        battery(380);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("一键降温", resultTitle());
        assertEquals("降温前：42.0℃\n降温后：38.0℃", text(activity.mTvInfo));
    }

    @Test
    public void netBoostShowsTheNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network with RSSI -55 is printed as WIFI and -55 dBm. The IP line is
        // checked only by its label.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-55);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        NetPowerActivity activity = start(NetPowerActivity.class);
        assertTrue(text(activity.mTvInfo).startsWith("网络类型：WIFI\n信号强度：-55 dBm\nIP 地址："));

        assertEquals("网络增强", run(activity));
    }

    @Test
    public void speedTestTimesTheNewsFeed() {
        NetSpeedActivity activity = start(NetSpeedActivity.class);

        assertEquals("网络测速", run(activity));
        // The printed text is passed as the failure message. The speed must have a decimal point
        // and use KB/s or MB/s.
        assertTrue(text(activity.mTvInfo), text(activity.mTvInfo).matches("下载速度：\\d+\\.\\d+ (KB|MB)/s"));
    }

    @Test
    public void failedSpeedTestSaysSoAndCountsAsNotDone() {
        NetSpeedActivity activity = start(NetSpeedActivity.class);
        // The endpoint is set up again in finally, so a failure here does not leave it down for
        // later tests. The test waits for the button to be re-enabled, which marks the end of the
        // failed run.
        server.setDown("service/mapi/getInfoNewListData", true);
        try {
            activity.mBtnStart.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            TestSupport.await(() -> activity.mBtnStart.isEnabled());
        } finally {
            server.setDown("service/mapi/getInfoNewListData", false);
        }
        assertEquals("测速失败，请检查网络连接", text(activity.mTvStatus));
        assertEquals("重新测速", text(activity.mBtnStart));
        // A failed run stores no run time and opens no result page.
        assertTrue(SPUtils.getInstance().getString("last_net_speed_time").isEmpty());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    private Notification notification(String title) {
        // Channel "c" is never created, because the notification is only handed to the shadow
        // listener service.
        return new Notification.Builder(app, "c").setContentTitle(title).build();
    }

    private void grantListenerAccess() {
        // Writes this app's NLService component into the secure setting the screen checks for
        // listener access.
        Settings.Secure.putString(app.getContentResolver(), VBBaseActivity.ENABLED_NOTIFICATION_LISTENERS,
                new ComponentName(app, NLService.class).flattenToString());
    }

    @Test
    public void notificationCleanupAsksForAccessThenClearsTheOtherAppsNotifications() {
        NLService service = Robolectric.buildService(NLService.class).create().get();
        ShadowNotificationListenerService shadow = shadowOf(service);
        shadow.addActiveNotification("com.example.one", 1, notification("快递到了"));
        shadow.addActiveNotification("com.example.two", 2, notification("新消息"));
        // This notification belongs to the app itself, and only the two from other apps are listed
        // and counted.
        shadow.addActiveNotification(app.getPackageName(), 3, notification("常驻"));
        // Connects the listener so the screen can read and cancel notifications through it. It is
        // disconnected in finally.
        service.onListenerConnected();
        try {
            ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
            NotificationActivity activity = controller.get();
            // Without access, the button asks for it and opens the listener settings action.
            assertEquals("去开启", text(activity.mBtnStart));
            activity.mBtnStart.performClick();
            assertEquals(VBBaseActivity.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                    shadowOf(app).getNextStartedActivity().getAction());

            grantListenerAccess();
            // pause then resume makes the screen check access again. It then lists each other
            // app's notification as package and title.
            controller.pause().resume();
            LinearLayout list = activity.findViewById(R.id.llList);
            assertEquals(2, list.getChildCount());
            assertEquals("com.example.one：快递到了", text((TextView) list.getChildAt(0)));
            assertEquals("com.example.two：新消息", text((TextView) list.getChildAt(1)));

            assertEquals("通知栏清理", run(activity));
            // No active notification remains after the run, the app's own included, while the info
            // text reports the 2 that were listed.
            assertEquals(0, service.getActiveNotifications().length);
            assertEquals("已清理 2 条通知", text(activity.mTvInfo));
        } finally {
            service.onListenerDisconnected();
        }
    }

    @Test
    public void cameraCheckListsTheAppsThatRequestTheCamera() {
        install("com.example.camera", "相机应用", Manifest.permission.CAMERA);
        install("com.example.notes", "记事本", Manifest.permission.INTERNET);
        CheckCameraActivity activity = start(CheckCameraActivity.class);

        LinearLayout list = activity.findViewById(R.id.llList);
        // Only the app that requests CAMERA is listed.
        assertEquals(1, list.getChildCount());
        assertEquals("相机应用", text((TextView) list.getChildAt(0)));
        assertEquals("共有 1 个应用申请了摄像头权限", text(activity.mTvInfo));
        assertEquals("摄像头检测", run(activity));
    }

    @Test
    public void aScreenKeepsItsOwnTenMinuteKey() {
        // Run times are stored as yyyyMMddHHmmss strings. Setting other screens' keys to now
        // leaves BatteryActivity's button on its start label.
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        SPUtils.getInstance().put("last_wangluozengqiang_time", now);
        SPUtils.getInstance().put("last_battery_mode_time", now);
        assertTrue(text(start(BatteryActivity.class).mBtnStart).startsWith("立即"));

        // With its own key set to now, the button shows its continue label. Clicking it leaves the
        // button enabled, sets the bar to 100 straight away and still opens the result page.
        SPUtils.getInstance().put("last_battery_repair_time", now);
        RunActivity activity = start(BatteryActivity.class);
        assertTrue(text(activity.mBtnStart).startsWith("继续"));
        activity.mBtnStart.performClick();
        assertTrue(activity.mBtnStart.isEnabled());
        assertEquals(100, activity.mProgressBar.getProgress());
        resultTitle();
    }
}
