package com.welrazo.jiasu.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrazo.jiasu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebMissionActivityTest {

    @Test
    public void showsTheTitleLoadsTheUrlAndGoesBackThroughThePageHistory() {
        String url = "http://127.0.0.1/h5/mission?appName=CHONGDIANJIASUQI_ZY";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebMissionActivity.class)
                .putExtra("title", "任务中心").putExtra("url", url);
        WebMissionActivity activity = Robolectric.buildActivity(WebMissionActivity.class, intent).setup().get();
        assertEquals("任务中心", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        WebView web = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
