/*
 * Checks helper methods of VBBaseActivity through a fully set-up SystemBetterActivity. They cover
 * extracting the text between marker characters, the ten-minute elapsed rule on stored timestamps,
 * and the calendar-day gap count. Setup first prepares the server and clears preferences, so the
 * activity starts from an empty store.
 */
package com.welrazo.jiasu.mvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.ui.activity.SystemBetterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The helpers of VBBaseActivity that the screens' rules rest on. */
@RunWith(RobolectricTestRunner.class)
public class VBBaseActivityRulesTest {
    private VBBaseActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        activity = Robolectric.buildActivity(SystemBetterActivity.class).setup().get();
    }

    @Test
    public void subStringTakesTheTextBetweenTheMarks() {
        // With the same marker on both sides, the text between the first marker and the next one
        // is returned. A lone marker yields an empty string.
        assertEquals("CHONGDIANJIASUQI_ZY", activity.subString("$CHONGDIANJIASUQI_ZY$#42#", "$", "$"));
        assertEquals("42", activity.subString("$CHONGDIANJIASUQI_ZY$#42#", "#", "#"));
        assertEquals("", activity.subString("$", "$", "$"));
    }

    @Test
    public void tenMinuteRule() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        long now = System.currentTimeMillis();
        // Timestamps use the yyyyMMddHHmmss form. An empty one counts as over ten minutes, and 11
        // minutes ago passes. Nine minutes ago and the current time from getTime do not pass.
        assertTrue(activity.isLastTimeBiggerThan10(""));
        assertTrue(activity.isLastTimeBiggerThan10(f.format(new Date(now - 11 * 60_000))));
        assertFalse(activity.isLastTimeBiggerThan10(f.format(new Date(now - 9 * 60_000))));
        assertFalse(activity.isLastTimeBiggerThan10(activity.getTime()));
    }

    @Test
    public void gapCountCountsCalendarDays() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Counts calendar days, not elapsed time. Twenty minutes across midnight gives 1, and
        // nearly a whole day within one date gives 0. An end date two days before the start gives
        // -2.
        assertEquals(1, activity.getGapCount(f.parse("2026-12-16 23:50"), f.parse("2026-12-17 00:10")));
        assertEquals(0, activity.getGapCount(f.parse("2026-12-17 00:10"), f.parse("2026-12-17 23:50")));
        assertEquals(-2, activity.getGapCount(f.parse("2026-12-17 08:00"), f.parse("2026-12-15 08:00")));
    }
}
