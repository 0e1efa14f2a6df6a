/*
 * Tests of the short-video tab at fragment index 2, using the inherited start, select, text,
 * activity and controller. The tab's title-bar right text counts seconds watched, advanced by
 * idleFor on the main looper. Counting runs only while the tab is selected and the activity is
 * resumed, and showing the tab again starts the count over. At 300 seconds the text is cleared;
 * with a login a MissionOverDialog shows the award, and without one no dialog appears.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import static com.welrazo.jiasu.TestSupport.await;
import static com.welrazo.jiasu.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.ui.widget.MissionOverDialog;
import com.yilan.sdk.ui.little.YLLittleVideoFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabLookFragmentTest extends TabTestBase {

    private String seconds() {
        // Reads the right-hand title-bar text of the fragment at index 2.
        return text(activity.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.title_bar_right));
    }

    private static void watch(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void watchingFiveMinutesReportsTheMissionAndShowsTheAward() {
        // A logged-in user is needed for the finished count to be reported and the award dialog
        // shown.
        login("13800000011");
        start(2);
        TabLookFragment look = (TabLookFragment) activity.getSupportFragmentManager().getFragments().get(2);
        assertTrue(look.getChildFragmentManager().findFragmentById(R.id.look_look) instanceof YLLittleVideoFragment);
        assertEquals("短视频", text(look.getView().findViewById(R.id.title_bar_title)));

        assertEquals("1s", seconds()); // the first tick comes as the tab is shown
        // 1 + 298 = 299 seconds.
        watch(298);
        assertEquals("299s", seconds());
        // The 300th second ends the count and empties the text.
        watch(1);
        assertEquals("", seconds());
        await(() -> ShadowDialog.getLatestDialog() instanceof MissionOverDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("获得奖励 +100", text(dialog.findViewById(R.id.dialog_message)));
        dialog.findViewById(R.id.dialog_right).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hiddenOrPausedStopsTheCountAndNoLoginReportsNothing() {
        start(2);
        // 1 + 4 = 5.
        watch(4);
        assertEquals("5s", seconds());
        select(0);
        watch(10);
        assertEquals("5s", seconds());
        // Showing the tab again starts the count over: the first tick gives 1, and one more second
        // gives 2 rather than 6.
        select(2);
        watch(1);
        assertEquals("2s", seconds());

        // While paused the count does not move.
        controller.pause();
        watch(10);
        assertEquals("2s", seconds());
        controller.resume();
        watch(299);
        assertEquals("", seconds());
        shadowOf(Looper.getMainLooper()).idle();
        // Without a login no award dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MissionOverDialog);
    }
}
