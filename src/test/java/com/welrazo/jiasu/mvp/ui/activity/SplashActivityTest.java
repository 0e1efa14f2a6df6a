/*
 * Robolectric tests of where the splash screen sends the user. `launch` builds the activity and
 * waits until it has either started another activity or shown a PrivateAgreementDialog. It then
 * returns the started intent, which is null when the dialog came up instead. Before each launch
 * the test server is set to report a version. Afterwards the tests read the SPUtils preferences
 * and the fields of MVPApp.mvpApp that the launch left behind.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import static com.welrazo.jiasu.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.ui.widget.PrivateAgreementDialog;
import com.welrazo.jiasu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Kept so a test can change the reported version between launches in the same test.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        server.setVersion("1.0.0");
        app = RuntimeEnvironment.getApplication();
        // The storage and phone-state permissions are granted before every test, so each launch
        // runs with them already held.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    private Intent launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Both outcomes end the wait because a first launch shows the dialog and starts nothing.
        // Peeking leaves the intent queued; the get below removes it, so a later launch sees only
        // its own start.
        await(() -> shadowOf(app).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() instanceof PrivateAgreementDialog);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksForTheAgreementThenShowsTheGuide() {
        // Null, because the first launch stops at the agreement dialog.
        assertNull(launch());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.agreement_agree).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        // Agreeing stores 1 under "private_agreements", the same flag the other tests preset to
        // skip the dialog.
        assertEquals(1, SPUtils.getInstance().getInt("private_agreements"));
        assertEquals(FirstActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1.0.0", MVPApp.mvpApp.serviceVersion);
    }

    @Test
    public void laterLaunchGoesStraightToMainWithTheSavedLogin() {
        // The agreement flag and "stay_time" are preset, so no dialog appears and launch returns a
        // started intent.
        SPUtils.getInstance().put("private_agreements", 1);
        SPUtils.getInstance().put("stay_time", "20261217");
        SPUtils.getInstance().put("token", "t1");
        SPUtils.getInstance().put("user_id", "100001");

        // With a saved token and user id the splash goes to MainActivity and restores the login
        // into MVPApp.mvpApp.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(MVPApp.mvpApp.isLogin);
        assertEquals("100001", MVPApp.mvpApp.accountInfo.userId);
    }

    @Test
    public void serverVersionBelowTheAppsHidesTheShopOthersShowIt() {
        SPUtils.getInstance().put("private_agreements", 1);
        SPUtils.getInstance().put("stay_time", "20261217");
        // "0.9.9" is below the app's 1.0.0, so "yincang" must become true.
        server.setVersion("0.9.9");
        launch();
        assertTrue(SPUtils.getInstance().getBoolean("yincang"));
        server.setVersion("0.10.0"); // a two-digit part, still below 1.0.0
        launch();
        assertTrue(SPUtils.getInstance().getBoolean("yincang"));

        server.setVersion("1.0.0");
        launch();
        // The flag persists across launches, so false here shows that an equal version actively
        // cleared it.
        assertFalse(SPUtils.getInstance().getBoolean("yincang"));
    }
}
