/*
 * Tests of the optimisation countdown and of the result page it opens. `idleFor` advances the
 * paused main looper's clock, so the countdown's posted steps run in simulated seconds. By
 * checking at 4 seconds and again at 10, the tests pin down when the result opens. Work done so
 * far is cut short when the screen is left, and the whole run happens again on return. The result
 * page is then checked with a title extra for its list of other functions and for where a tapped
 * row leads.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import static com.welrazo.jiasu.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.model.entity.CheckResultBean;
import com.welrazo.jiasu.mvp.ui.adapter.FunctionsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** System optimisation and its result page. */
@RunWith(RobolectricTestRunner.class)
public class SystemBetterActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Called for its side effect of starting the server; the returned handle is not needed
        // here.
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void countdownOptimisesThenOpensTheResultAndTenMinutesLaterOnly() {
        SystemBetterActivity activity = Robolectric.buildActivity(SystemBetterActivity.class).setup().get();
        int score = Integer.parseInt(activity.mTvScore.getText().toString());
        // Before any run the score is shown as a number from 60 to 80 inclusive.
        assertTrue(score >= 60 && score <= 80);

        activity.mBtnStart.performClick();
        assertEquals("优化中...", activity.mBtnStart.getText().toString());
        assertFalse(activity.mBtnStart.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(Integer.parseInt(activity.mTvScore.getText().toString()) > score);
        // After 4 seconds the score has risen but nothing has started, so the run lasts longer
        // than 4 seconds.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // 4 + 6 = 10 simulated seconds in total, by which point the result page has been started
        // and the score shows 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("系统优化", DeviceScreensTest.resultTitle());
        assertEquals("100", activity.mTvScore.getText().toString());
        assertEquals("优化完成，又元气满满啦", activity.mTvStatus.getText().toString());
        // Finishing saves a non-empty "last_wangluozengqiang_time". The second launch below then
        // shows 继续优化, and a click opens the result at once without a countdown.
        assertFalse(SPUtils.getInstance().getString("last_wangluozengqiang_time").isEmpty());
        await(activity::isFinishing);

        SystemBetterActivity again = Robolectric.buildActivity(SystemBetterActivity.class).setup().get();
        assertEquals("继续优化", again.mBtnStart.getText().toString());
        again.mBtnStart.performClick();
        assertEquals("系统优化", DeviceScreensTest.resultTitle());
    }

    @Test
    public void aRunCutShortByLeavingTheScreenRunsAgainOnReturn() {
        ActivityController<SystemBetterActivity> controller = Robolectric.buildActivity(SystemBetterActivity.class).setup();
        controller.get().mBtnStart.performClick();
        // The run is left mid-way. Even 12 seconds of idling opens no result, so the countdown
        // does not carry on while the screen is stopped.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertNull(shadowOf(app).peekNextStartedActivity());

        controller.start().resume();
        // On return, the same 10 seconds a full run needs is enough to reach the result, and the
        // button is enabled again afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("系统优化", DeviceScreensTest.resultTitle());
        assertTrue(controller.get().mBtnStart.isEnabled());
    }

    @Test
    public void resultPageListsTheOtherFunctionsAndOpensTheTappedOne() {
        CheckResultActivity activity = Robolectric.buildActivity(CheckResultActivity.class,
                new Intent(app, CheckResultActivity.class).putExtra("title", "垃圾清理")).setup().get();
        assertEquals("垃圾清理", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());

        RecyclerView rv = activity.findViewById(R.id.rv);
        List<CheckResultBean> rows = ((FunctionsAdapter) rv.getAdapter()).getData();
        // Seven rows in this order. The page's own function 垃圾清理 is not among them.
        String[] titles = {"一键加速", "微信清理", "一键降温", "电池修复", "系统优化", "网络增强", "手机检测"};
        assertEquals(titles.length, rows.size());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], rows.get(i).getTitle());

        // Row 0 is 一键加速, which opens CleanCacheActivity, the same screen that entry opens from the
        // home tab.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CleanCacheActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
