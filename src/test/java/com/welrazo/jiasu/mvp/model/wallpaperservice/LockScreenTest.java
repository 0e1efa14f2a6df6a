/*
 * Tests of the lock screen that appears when the screen goes off while charging, and of its
 * swipe-to-close gesture. Background.start() registers the app's receivers before each test.
 * screenOffWith() sets a battery state, empties the started-activity queue, sends SCREEN_OFF and
 * returns what that broadcast started. A test that opens LockScreenActivityNew keeps its
 * controller so tearDown can end the activity. tearDown also removes sticky EventBus events,
 * because the default bus outlives a single test.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    /**
     * Stays null unless start() is called, which is why tearDown checks for null.
     */
    private ActivityController<LockScreenActivityNew> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        Background.start();
    }

    @After
    public void tearDown() {
        // Walks the activity through pause, stop and destroy, so it has finished its lifecycle
        // before the next test runs.
        if (controller != null) controller.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private LockScreenActivityNew start(Intent intent) {
        controller = Robolectric.buildActivity(LockScreenActivityNew.class, intent).setup();
        return controller.get();
    }

    private static List<Intent> screenOffWith(int plugged) {
        Background.battery(80, plugged);
        // Drains any activity started by the battery broadcast, so the list returned below holds
        // only what SCREEN_OFF started.
        Background.started();
        Background.send(new Intent(Intent.ACTION_SCREEN_OFF));
        return Background.started();
    }

    @Test
    public void screenOffWhileChargingShowsTheLockScreen() {
        // With the preference cdsspdh unset, nothing is shown even on AC power. Once it is set to
        // true, a screen-off on battery (plugged 0) still shows nothing. Only the charging case
        // starts the lock screen.
        assertTrue(screenOffWith(BatteryManager.BATTERY_PLUGGED_AC).isEmpty());
        SPUtils.getInstance().put("cdsspdh", true);
        assertTrue(screenOffWith(0).isEmpty());
        List<Intent> shown = screenOffWith(BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(1, shown.size());
        assertEquals(LockScreenActivityNew.class.getName(), shown.get(0).getComponent().getClassName());

        LockScreenActivityNew a = start(shown.get(0));
        // The time must be two digits, a colon and two digits. The date must match the month, day
        // and weekday pattern.
        assertTrue(((TextView) a.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((TextView) a.findViewById(R.id.tv_date)).getText().toString().matches("\\d+月\\d+日  星期."));
        RecyclerView news = a.findViewById(R.id.request_news);
        // The news list fills asynchronously, so the test waits for a first page. It then scrolls
        // far past the end and waits for the item count to grow, which shows that reaching the
        // bottom fetches more items.
        TestSupport.await(() -> news.getAdapter().getItemCount() > 0);
        int first = news.getAdapter().getItemCount();
        news.scrollBy(0, 100_000);
        TestSupport.await(() -> news.getAdapter().getItemCount() > first);
    }

    private static void swipeUp(View v, float dy) {
        // Sends a down at time 0, a move at 10 and an up at 20, all at x = 0, going from y = 500
        // to 500 - dy.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 500 - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 500 - dy, 0));
    }

    @Test
    public void swipeUpOver100pxCloses() {
        Activity a = start(new Intent());
        View content = a.findViewById(R.id.ll_content);
        // A tap with no movement must leave the screen open.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 500, 0));
        assertFalse(a.isFinishing());
        // A swipe of exactly 100 px keeps the screen open with its alpha back at 1, while 101 px
        // closes it, so only a move of more than 100 px closes the screen.
        swipeUp(content, 100);
        assertFalse(a.isFinishing());
        assertEquals(1f, content.getAlpha(), 0f);
        swipeUp(content, 101);
        assertTrue(a.isFinishing());
    }
}
