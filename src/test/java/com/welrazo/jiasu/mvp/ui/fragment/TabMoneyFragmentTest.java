/*
 * Drives the money tab (index 1), whose WebView loads the mission page of the local server, and
 * checks its link handling and the JavaScript interface registered as "android". Helpers read the
 * WebView's last loaded URL through its Robolectric shadow and build the expected mission URL with
 * or without aid. Another helper builds the task JSON a page would hand to acceptH5TaskParams.
 * Bridge calls go through fromPage so they run off the main thread, as from a page. awaitInvite
 * waits until the fragment's mInviteStr is filled before the invite steps.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import static com.welrazo.jiasu.TestSupport.await;
import static com.welrazo.jiasu.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.ui.activity.LoginActivity;
import com.welrazo.jiasu.mvp.ui.activity.WebMissionActivity;
import com.welrazo.jiasu.mvp.ui.widget.CopyDialog;
import com.welrazo.jiasu.mvp.ui.widget.NewPersonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TabMoneyFragmentTest extends TabTestBase {
    private static final String APP = "appName=CHONGDIANJIASUQI_ZY";

    private WebView web() {
        return activity.findViewById(R.id.webView);
    }

    private String url() {
        return shadowOf(web()).getLastLoadedUrl();
    }

    private String mission(String id) {
        // mission("5") gives ".../h5/mission?aid=5&appName=CHONGDIANJIASUQI_ZY", and mission(null)
        // leaves out the aid part.
        return "http://127.0.0.1:" + server.port() + "/h5/mission?" + (id == null ? "" : "aid=" + id + "&") + APP;
    }

    private TabMoneyFragment.JsInteration page() {
        return (TabMoneyFragment.JsInteration) shadowOf(web()).getJavascriptInterface("android");
    }

    private void awaitInvite() {
        // Takes index 1 of the fragment manager's list as the money fragment and reads its
        // mInviteStr field by reflection.
        Fragment money = activity.getSupportFragmentManager().getFragments().get(1);
        await(() -> !"".equals(ReflectionHelpers.getField(money, "mInviteStr")));
    }

    private static String task(String jumpType, String jumpUrl) {
        // missionId is fixed at "7", which the SIGN case expects to find saved as mission_id.
        return "{\"jumpType\":\"" + jumpType + "\",\"jumpUrl\":\"" + jumpUrl + "\",\"missionId\":\"7\"}";
    }

    @Test
    public void loadsTheMissionPageAndItsBridgeDoesWhatItSays() throws Exception {
        String id = login("13800000001");
        start(0);
        await(() -> mission(id).equals(url()));
        awaitInvite();
        select(1); // same login: the page is asked to refresh itself
        assertEquals("javascript:$_getTaskInfo()", url());
        assertTrue(web().getSettings().getJavaScriptEnabled());

        // links of the mission site stay in the page with its bridge; any other site opens outside
        WebViewClient client = shadowOf(web()).getWebViewClient();
        String sign = mission(id).replace("/h5/mission", "/h5/sign");
        // A mission-site link returns true after being loaded in the same WebView, so it becomes
        // the last loaded URL. A foreign link also returns true, but it leaves the URL alone and
        // starts an ACTION_VIEW intent instead.
        assertTrue(client.shouldOverrideUrlLoading(web(), sign));
        assertEquals(sign, url());
        assertTrue(client.shouldOverrideUrlLoading(web(), "http://other.example/h5/mission"));
        assertEquals(sign, url());
        Intent outside = nextStarted();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://other.example/h5/mission", outside.getDataString());

        TabMoneyFragment.JsInteration page = page();
        fromPage(() -> page.acceptH5TaskParams(task("SIGN", "http://h5/sign{params}")));
        Intent intent = nextStarted();
        assertEquals(WebMissionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("签到", intent.getStringExtra("title"));
        // The {params} placeholder in jumpUrl becomes "?aid=<id>&appName=...", and SIGN also
        // appends "&signFlag=YES".
        assertEquals("http://h5/sign?aid=" + id + "&" + APP + "&signFlag=YES", intent.getStringExtra("url"));
        assertEquals("7", SPUtils.getInstance().getString("mission_id"));

        // These reading tasks keep jumpUrl unchanged and only choose the page title.
        String[][] pages = {{"KANXIAOSHUO", "读小说"}, {"KANZIXUN", "看新闻"}, {"KANLINGSHENG", "视频铃声"}};
        for (String[] p : pages) {
            fromPage(() -> page.acceptH5TaskParams(task(p[0], "http://h5/read")));
            intent = nextStarted();
            assertEquals(p[1], intent.getStringExtra("title"));
            assertEquals("http://h5/read", intent.getStringExtra("url"));
        }
        // Each of these jump types opens its native screen, with an empty jumpUrl.
        String[][] screens = {{"SHOUJIJIANCE", "MobileInfoActivity"}, {"WANGLUOZENGQIANG", "NetPowerActivity"},
                {"CEWANGLUO", "NetSpeedActivity"}, {"YIJIANJIANGWEN", "ReduceTemperatureActivity"},
                {"DIANCHIXIUFU", "BatteryActivity"}, {"LAJIQINGLI", "CleanRubbishActivity"},
                {"XITONGYOUHUA", "SystemBetterActivity"}};
        for (String[] s : screens) {
            fromPage(() -> page.acceptH5TaskParams(task(s[0], "")));
            assertEquals("com.welrazo.jiasu.mvp.ui.activity." + s[1], nextStarted().getComponent().getClassName());
        }
        // These switch the main tab rather than start an activity, so the test waits for the radio
        // to be checked.
        Object[][] tabs = {{"DUANSHIPIN", R.id.tab_radio_c}, {"GUANGSUCHONGDIAN", R.id.tab_radio_a}};
        for (Object[] t : tabs) {
            fromPage(() -> page.acceptH5TaskParams(task((String) t[0], "")));
            await(() -> ((RadioButton) activity.findViewById((Integer) t[1])).isChecked());
        }

        fromPage(() -> page.acceptH5TaskParams(task("INVITE", "")));
        await(() -> ShadowDialog.getLatestDialog() instanceof CopyDialog);
        CopyDialog invite = (CopyDialog) ShadowDialog.getLatestDialog();
        String text = text(invite.findViewById(R.id.dialog_message));
        // The invite text must carry the app name and account id between $ and # marks, and the
        // right button must copy exactly that text to the clipboard.
        assertTrue(text, text.contains("$CHONGDIANJIASUQI_ZY$#" + id + "#"));
        invite.findViewById(R.id.dialog_right).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, cm.getPrimaryClip().getItemAt(0).getText().toString());

        fromPage(() -> page.startNewActivity("http://h5/withdraw{params}"));
        intent = nextStarted();
        assertEquals("提现中心", intent.getStringExtra("title"));
        // startNewActivity fills {params} the same way but without signFlag, and titles the page
        // as the withdraw centre.
        assertEquals("http://h5/withdraw?aid=" + id + "&" + APP, intent.getStringExtra("url"));

        fromPage(() -> page.watchVideoByAd("1"));
        await(() -> "暂无广告，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        fromPage(() -> page.newUserLogin("新人奖励 0.3 元"));
        await(() -> ShadowDialog.getLatestDialog() instanceof NewPersonDialog);
        assertEquals("新人奖励 0.3 元", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)));

        fromPage(page::closeWebView);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showingTheTabAfterLoginReloadsTheMissionPage() {
        start(0);
        // Before login the page URL carries no aid. After login, showing the tab again must reload
        // it with the new id.
        await(() -> mission(null).equals(url()));

        String id = login("13800000003");
        select(1);
        await(() -> mission(id).equals(url()));
    }

    @Test
    public void staleAccountIdIsRefreshedAndAnExpiredTokenAsksForLogin() throws Exception {
        String id = login("13800000004");
        // A wrong in-memory userId must be corrected before the page loads, and the corrected id
        // must also be stored as user_id.
        MVPApp.mvpApp.accountInfo.userId = "1";
        start(0);
        await(() -> mission(id).equals(url()));
        assertEquals(id, SPUtils.getInstance().getString("user_id"));
        awaitInvite();

        MVPApp.mvpApp.accountInfo.userId = "1";
        // Code 9990 from the page must make the fragment fetch the account again. With a valid
        // token this restores userId, and with an expired token it opens LoginActivity.
        fromPage(() -> page().h5ResCode("9990"));
        await(() -> id.equals(MVPApp.mvpApp.accountInfo.userId));

        MVPApp.mvpApp.accountInfo.token = "expired";
        fromPage(() -> page().h5ResCode("9990"));
        // The peek only checks that an activity was started, so the following nextStarted call can
        // still take it.
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
