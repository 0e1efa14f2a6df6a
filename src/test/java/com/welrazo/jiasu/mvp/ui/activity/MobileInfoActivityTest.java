package com.welrazo.jiasu.mvp.ui.activity;

import static com.welrazo.jiasu.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.account.LoginResultBean;
import com.welrazo.jiasu.mvp.model.params.PhoneNumLoginParams;
import com.welrazo.jiasu.mvp.model.params.SendSmsCodeParams;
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
        int block = (int) ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(),
                (int) (64 * GB / block), (int) (16 * GB / block), (int) (16 * GB / block));
        ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
        ram.totalMem = 6 * GB;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(ram);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4120)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private MobileInfoActivity start() {
        controller = Robolectric.buildActivity(MobileInfoActivity.class).setup();
        return controller.get();
    }

    /** Signs in on the stand-in server the way LoginActivity does and keeps the account like it. */
    private void login() {
        AccountService api = ServiceManager.getInstance().obtainRetrofitService(AccountService.class);
        api.sendSmsCode(new SendSmsCodeParams(PHONE).convert2RequestBody()).blockingFirst();
        LoginResultBean r = api.visitorLogin(new PhoneNumLoginParams(PHONE, server.smsCode(PHONE))
                .convert2RequestBody()).blockingFirst().getResult();
        MVPApp.mvpApp.accountInfo.userId = r.getAccountId();
        MVPApp.mvpApp.accountInfo.token = r.getToken();
        MVPApp.mvpApp.accountInfo.phoneNum = PHONE;
        MVPApp.mvpApp.isLogin = true;
    }

    private String awaitAward() {
        await(() -> ShadowDialog.getLatestDialog() instanceof MissionOverDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String award = ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
        dialog.findViewById(R.id.dialog_right).performClick();
        return award;
    }

    @Test
    public void showsTheDeviceAndSubmitsTheCheckWhenLoggedIn() {
        login();
        String userId = MVPApp.mvpApp.accountInfo.userId;
        MobileInfoActivity activity = start();
        assertEquals(Build.MODEL, activity.mTvMobileName.getText().toString());
        assertEquals("Android " + Build.VERSION.RELEASE, activity.mTvMobileVersion.getText().toString());
        assertEquals("75.00%", activity.mTvMobileCache.getText().toString());
        assertEquals("16.00 GB", activity.mTvMobileArea.getText().toString());
        assertEquals("64.00 GB", activity.mTvYingjianShoujicunchu.getText().toString());
        assertEquals("6.00 GB", activity.mTvYingjianYunxingneicun.getText().toString());
        assertEquals("37%", activity.mTvDianchidianliang.getText().toString());
        assertEquals("充电中", activity.mTvDianchizhaungtai.getText().toString());
        assertEquals("31.5℃", activity.mTvDianchiwendu.getText().toString());
        assertEquals("4.12V", activity.mTvDianchidianya.getText().toString());
        assertEquals("Li-ion", activity.mTvDianchiPinpai.getText().toString());
        assertEquals("1080 * 1920", activity.mTvPingmufenbianlv.getText().toString());
        assertFalse(activity.mTvSure.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("检测完成", activity.mTvSure.getText().toString());
        assertEquals("获得奖励 +50", awaitAward());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.mLlAnim.getVisibility());

        // A re-check whose account id went stale gets the current one from the server and submits again.
        MVPApp.mvpApp.accountInfo.userId = "1";
        activity.mBtnCheck.performClick();
        assertEquals(View.VISIBLE, activity.mLlAnim.getVisibility());
        assertFalse(activity.mTvSure.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("获得奖励 +50", awaitAward());
        assertEquals(userId, MVPApp.mvpApp.accountInfo.userId);
    }

    @Test
    public void withoutLoginNothingIsSubmittedAndBackCloses() {
        MobileInfoActivity activity = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.mTvSure.isEnabled());
        assertEquals(View.VISIBLE, activity.mLlAnim.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof MissionOverDialog);

        activity.mTvSure.performClick();
        assertEquals(View.GONE, activity.mLlAnim.getVisibility());
        activity.onBackPressed();
        await(activity::isFinishing);
    }
}
