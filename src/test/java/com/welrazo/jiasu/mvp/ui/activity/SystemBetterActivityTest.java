package com.welrazo.jiasu.mvp.ui.activity;

import static com.welrazo.jiasu.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SystemBetterActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent awaitResult() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("系统优化", result.getStringExtra("title"));
        return result;
    }

    @Test
    public void countdownOptimisesThenOpensTheResultAndTenMinutesLaterOnly() {
        SystemBetterActivity activity = Robolectric.buildActivity(SystemBetterActivity.class).setup().get();
        assertEquals("综合得分较低，建议优化", activity.mTvStatus.getText().toString());
        int score = Integer.parseInt(activity.mTvScore.getText().toString());
        assertTrue(score >= 60 && score <= 80);

        activity.mBtnStart.performClick();
        assertEquals("优化中...", activity.mBtnStart.getText().toString());
        assertFalse(activity.mBtnStart.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(Integer.parseInt(activity.mTvScore.getText().toString()) > score);
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        awaitResult();
        assertEquals("100", activity.mTvScore.getText().toString());
        assertEquals("优化完成，又元气满满啦", activity.mTvStatus.getText().toString());
        assertFalse(SPUtils.getInstance().getString("last_wangluozengqiang_time").isEmpty());
        await(activity::isFinishing);

        SystemBetterActivity again = Robolectric.buildActivity(SystemBetterActivity.class).setup().get();
        assertEquals("继续优化", again.mBtnStart.getText().toString());
        again.mBtnStart.performClick();
        assertEquals("100", again.mTvScore.getText().toString());
        assertTrue(again.mBtnStart.isEnabled());
        awaitResult();
    }
}
