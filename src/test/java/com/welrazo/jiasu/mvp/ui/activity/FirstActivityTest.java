/*
 * Walks the guide screen under Robolectric. The screen is created and then recreated, and its
 * three pager pages are stepped through by setting the current item. On the last page the start
 * button must open MainActivity and finish the guide. The dot indicators and the start button are
 * read straight from the activity's fields after each step.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Before
    public void setUp() throws Exception {
        // Only the side effects are wanted here; the returned server goes unused.
        TestSupport.server();
    }

    @Test
    public void guidePagesEndInTheStartButtonThatOpensMain() {
        // a page the system recreates keeps its title
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().recreate().get();
        assertEquals("极速", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Launching must already have written stay_time.
        assertFalse(SPUtils.getInstance().getString("stay_time").isEmpty());
        assertEquals(3, activity.mViewPager.getAdapter().getCount());
        assertTrue(activity.mDot1.isSelected());

        // setCurrentItem dispatches the page-selected callback before it returns, so the dots can
        // be checked at once.
        activity.mViewPager.setCurrentItem(1);
        assertTrue(activity.mDot2.isSelected());
        assertFalse(activity.mDot1.isSelected());
        assertEquals(View.GONE, activity.mBtnStart.getVisibility());

        activity.mViewPager.setCurrentItem(2);
        assertEquals(View.GONE, activity.mLlDot.getVisibility());
        assertEquals(View.VISIBLE, activity.mBtnStart.getVisibility());

        activity.mBtnStart.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
