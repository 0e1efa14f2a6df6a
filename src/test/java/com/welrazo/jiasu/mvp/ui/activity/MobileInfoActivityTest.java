/*
 * Runs MobileInfoActivity against fixed hardware values and checks what it shows and when it
 * submits its check. setUp fakes storage, RAM and a sticky battery broadcast before each launch.
 * The tests then advance the main looper clock to run the check animation. awaitAward reads and
 * closes the reward dialog that a logged-in check brings up; without login the check completes
 * with no dialog.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import static com.welrazo.jiasu.mvp.ui.activity.LoginActivityTest.text;
import static com.welrazo.jiasu.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.ui.widget.MissionOverDialog;
import com.welrazo.jiasu.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/**
 * 360 by 640 dp at xxhdpi, three pixels per dp, gives the 1080 * 1920 resolution asserted below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MobileInfoActivityTest {
    private static final String PHONE = "13800000006";
    private static final long GB = 1024L * 1024 * 1024;
    private StandInServer server;
    private ActivityController<MobileInfoActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Block count for 16 GB; the total is four times that, so the screen shows 16.00 GB free
        // of 64.00 GB and 75.00% used, from (64 - 16) / 64.
        int free = (int) (16 * GB / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 * free, free, free);
        ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
        // Shown as 6.00 GB of RAM.
        ram.totalMem = 6 * GB;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(ram);
        // Level 37 of scale 100 shows as 37%; temperature 315 is in tenths of a degree, shown as
        // 31.5℃.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
    }

    @After
    public void tearDown() {
        // Runs the rest of the lifecycle so each test's activity is torn down.
        if (controller != null) controller.pause().stop().destroy();
    }

    private MobileInfoActivity start() {
        return (controller = Robolectric.buildActivity(MobileInfoActivity.class).setup()).get();
    }

    private String awaitAward() {
        // Both conditions are needed: an older dialog may still be the latest, and the award
        // dialog must also be on screen.
        await(() -> ShadowDialog.getLatestDialog() instanceof MissionOverDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String award = text(dialog.findViewById(R.id.dialog_message));
        // The right button closes the dialog so the next award can be awaited.
        dialog.findViewById(R.id.dialog_right).performClick();
        return award;
    }

    @Test
    public void showsTheDeviceAndSubmitsTheCheckWhenLoggedIn() {
        // Logged in first, so the finished check is submitted and rewarded.
        TestSupport.login(PHONE);
        MobileInfoActivity activity = start();
        assertEquals(Build.MODEL, text(activity.mTvMobileName));
        assertEquals("Android " + Build.VERSION.RELEASE, text(activity.mTvMobileVersion));
        assertEquals("75.00%", text(activity.mTvMobileCache));
        assertEquals("16.00 GB", text(activity.mTvMobileArea));
        assertEquals("64.00 GB", text(activity.mTvYingjianShoujicunchu));
        assertEquals("6.00 GB", text(activity.mTvYingjianYunxingneicun));
        assertEquals("37%", text(activity.mTvDianchidianliang));
        assertEquals("37%", text(activity.mTvPercent));
        assertEquals("370mAh", text(activity.mTvGusuanrongliang));
        assertEquals("充电中", text(activity.mTvDianchizhaungtai));
        assertEquals("31.5℃", text(activity.mTvDianchiwendu));
        assertEquals("1080 * 1920", text(activity.mTvPingmufenbianlv));

        // The check runs for five seconds of main-looper time before it reports done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("检测完成", text(activity.mTvSure));
        assertEquals("获得奖励 +50", awaitAward());
        // One more second hides the animation layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.mLlAnim.getVisibility());

        // A stale account id is refreshed from the server, then the check is submitted again.
        MVPApp.mvpApp.accountInfo.userId = "1";
        activity.mBtnCheck.performClick();
        // The animation comes back at once for the new check.
        assertEquals(View.VISIBLE, activity.mLlAnim.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("获得奖励 +50", awaitAward());
    }

    @Test
    public void withoutLoginNothingIsSubmittedAndBackCloses() {
        MobileInfoActivity activity = start();
        controller.pause(); // leaving during the check: it runs again on return
        // Six seconds while paused and six after resume give the restarted check time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("检测完成", text(activity.mTvSure));
        assertEquals(View.VISIBLE, activity.mLlAnim.getVisibility());
        // With no login, no award dialog appears and the animation layout stays up.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MissionOverDialog);

        // Tapping the completion label is what hides the layout here.
        activity.mTvSure.performClick();
        assertEquals(View.GONE, activity.mLlAnim.getVisibility());
        activity.onBackPressed();
        await(activity::isFinishing);
    }
}
