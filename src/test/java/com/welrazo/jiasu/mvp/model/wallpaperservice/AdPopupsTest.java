/*
 * Robolectric tests that run the app's desktop ad pages and ad models when no ad is available, and
 * check how each one ends. They check whether the host activity finishes, what becomes of a banner
 * container, and which toast is shown. setUp calls TestSupport.server() before each test. idle()
 * drains the main looper after each load so that callbacks posted by the models have run before
 * the assertions read the page.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.model.advance.BannerAdModel;
import com.welrazo.jiasu.mvp.model.advance.InsertAdModel;
import com.welrazo.jiasu.mvp.model.advance.KspRewardAdModel;
import com.welrazo.jiasu.mvp.model.advance.NativeExpressAdModel;
import com.welrazo.jiasu.mvp.model.advance.NewBannerAdModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdPopupsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    /**
     * Runs every task queued on the main looper. Without it, the failure callbacks posted by the
     * models would not have run yet when the asserts look at the page.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void desktopAdPagesCloseWithoutAnAd() {
        // The full-screen video page is already finishing when setup returns. The interaction page
        // only finishes once the looper has been drained.
        assertTrue(Robolectric.buildActivity(DesktopFullScreenVideoAdActivity.class).setup().get().isFinishing());
        DesktopInteractionExpressAdActivity a = Robolectric.buildActivity(DesktopInteractionExpressAdActivity.class).setup().get();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void adModelsEndAsCodedWithoutAnAd() {
        // NativeExpressAdModel turns through its three SDKs; tags 0 and 2 close the page when none has an ad, tag 1 leaves it
        for (int i = 0; i < 3; i++) {
            Activity page = host();
            NativeExpressAdModel model = new NativeExpressAdModel(page);
            // i * 2 % 4 gives tags 0, 2 and 0 for i = 0, 1 and 2, so tag 1 is never used in this
            // loop and every page built here is expected to finish.
            model.setTag(i * 2 % 4);
            model.load();
            idle();
            assertTrue(page.isFinishing());
        }
        // The three loads above leave the shared preference last_full_video at 1.
        assertEquals(1, SPUtils.getInstance().getInt("last_full_video"));
        Activity page = host();
        NativeExpressAdModel model = new NativeExpressAdModel(page);
        model.setTag(1);
        model.load();
        // A second model, InsertAdModel with true, loads on the same page, and the page must still
        // not finish afterwards.
        new InsertAdModel(page, true).load();
        idle();
        assertFalse(page.isFinishing());

        // banners: the Pangle ones empty and hide their container, the GDT one leaves it as it was
        FrameLayout csj = container(page);
        FrameLayout ylh = container(page);
        FrameLayout old = container(page);
        // container() gives each layout one child beforehand, so a child count of 0 afterwards
        // shows the model removed the view rather than never touching it.
        new NewBannerAdModel(page).loadBanner(1, csj, 0);
        new NewBannerAdModel(page).loadBanner(2, ylh, 0);
        new BannerAdModel(page).loadBanner(old);
        idle();
        assertEquals(View.GONE, csj.getVisibility());
        assertEquals(0, csj.getChildCount());
        assertEquals(View.VISIBLE, ylh.getVisibility());
        assertEquals(1, ylh.getChildCount());
        assertEquals(View.GONE, old.getVisibility());

        // With no reward ad, the only visible outcome is a toast, and ShadowToast keeps the text
        // of the most recent one.
        new KspRewardAdModel(page).load();
        idle();
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a FrameLayout holding one plain View, so the banner assertions can tell an emptied
     * container from an untouched one.
     */
    private static FrameLayout container(Activity page) {
        FrameLayout layout = new FrameLayout(page);
        layout.addView(new View(page));
        return layout;
    }
}
