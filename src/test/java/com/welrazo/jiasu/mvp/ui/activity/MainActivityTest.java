/*
 * Launches MainActivity under Robolectric and checks three entry paths. A MissionEvent on EventBus
 * switches the bottom tab. The FUNCTION_AD extra opens a screen both at launch and through a new
 * intent. The resident notification's buttons open screens, and string events turn it off and on.
 * Every started activity is kept in controller so tearDown can finish its lifecycle.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.model.event.MissionEvent;
import com.welrazo.jiasu.mvp.ui.fragment.TabHomeFragment;
import com.welrazo.jiasu.mvp.ui.fragment.TabLookFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Null until start runs; tearDown skips tests that never launched anything.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        MVPApp.mvpApp.serviceVersion = "1.0.0";
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Returns the first fragment not hidden, or null; tabs are expected to switch by hiding and
     * showing fragments.
     */
    private Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void missionEventSwitchesTheTab() {
        MainActivity activity = start(new Intent());
        assertTrue(shown(activity) instanceof TabHomeFragment);

        // The tab change is left on the main looper; idling runs it before the checked tab and the
        // visible fragment are read.
        EventBus.getDefault().post(new MissionEvent(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.tabRadioC.isChecked());
        assertTrue(shown(activity) instanceof TabLookFragment);
    }

    @Test
    public void functionExtraOpensItsScreen() {
        // Type 3 at launch opens WechatActivity; the loop then covers every other index in
        // screens, which maps each FUNCTION_AD value to the screen it must open.
        start(new Intent().putExtra("FUNCTION_AD", 3));
        assertEquals(WechatActivity.class.getName(), next());
        Class<?>[] screens = {CleanRubbishActivity.class, ReduceTemperatureActivity.class, BatteryActivity.class,
                WechatActivity.class, NetPowerActivity.class, SystemBetterActivity.class};
        for (int type = 0; type < screens.length; type++) {
            if (type == 3) continue;
            // newIntent hands the extra to the running activity instead of creating another.
            controller.newIntent(new Intent().putExtra("FUNCTION_AD", type));
            assertEquals(screens[type].getName(), next());
        }
    }

    private String next() {
        // Each call takes one started intent off the queue; if none is left, the chained call
        // fails.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void residentNotificationFollowsTheSetting() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        start(new Intent());
        // Launching posts a single notification, under id 3.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // The notification's RemoteViews are applied into a throwaway FrameLayout so each button's
        // click intent can be fired and the started screen read.
        View buttons = shadowOf(nm).getNotification(3).contentView.apply(controller.get(), new FrameLayout(controller.get()));
        int[] ids = {R.id.llWelrazo, R.id.llQingli, R.id.llYouhua, R.id.llShengdian, R.id.llJiangwen};
        Class<?>[] screens = {MainActivity.class, CleanRubbishActivity.class, SystemBetterActivity.class,
                BatteryModeActivity.class, ReduceTemperatureActivity.class};
        for (int i = 0; i < ids.length; i++) {
            buttons.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next());
        }

        // The two strings hide and restore the notification; each check follows its post with no
        // looper idle in between.
        EventBus.getDefault().post("closecztzl");
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        EventBus.getDefault().post("opencztzl");
        assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
