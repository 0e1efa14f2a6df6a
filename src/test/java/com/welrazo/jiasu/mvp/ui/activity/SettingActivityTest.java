/*
 * Drives the settings screen and the screens it opens against the server from
 * TestSupport.server(). The tests cover switches saved in SPUtils, the alarm sound picker fed by
 * the Sounds provider, and feedback submission. They also cover the version check and its update
 * dialog, the masked phone header, account info retries, logout through the popup, agreement pages
 * in WebActivity, and the one-key login fallback. start builds and resumes any activity from an
 * intent, and next takes a started intent off the queue so a chain of screens can be followed one
 * by one. server.hits counts requests per path, so tests compare counts before and after an
 * action.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import static com.welrazo.jiasu.TestSupport.await;
import static com.welrazo.jiasu.TestSupport.login;
import static com.welrazo.jiasu.mvp.ui.activity.LoginActivityTest.text;
import static com.welrazo.jiasu.mvp.ui.activity.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.ui.widget.UpdateDialog;
import com.welrazo.jiasu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The settings screen and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Path of the account info request, whose hits are counted.
     */
    private static final String INFO = "standard/account/getAccountInfo";
    private StandInServer server;

    /** The phone's notification sounds: one internal sound. */
    public static class Sounds extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/internal")) cursor.addRow(new Object[]{1, "叮咚", "叮咚", "d"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Null when no started intent is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void switchesPersistUnderTheirKeys() {
        // Parallel arrays pairing each switch id with the SPUtils key it saves to; only
        // modeSwitch, index 2, starts checked.
        int[] ids = {R.id.alertSwitch, R.id.lockSwitch, R.id.modeSwitch, R.id.windowSwitch, R.id.startSwitch};
        String[] keys = {"cdwctx", "cdsspdh", "cdcztzl", "xfcljql", "kjqd"};
        SettingActivity a = start(SettingActivity.class, null);
        for (int i = 0; i < ids.length; i++) {
            Switch s = a.findViewById(ids[i]);
            assertEquals(keys[i], i == 2, s.isChecked());
            s.performClick();
            // The default is the pre-click state, so only a written value can equal i != 2.
            assertEquals(keys[i], i != 2, SPUtils.getInstance().getBoolean(keys[i], i == 2));
        }
        // A fresh activity must read every flipped value back.
        SettingActivity again = start(SettingActivity.class, null);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(keys[i], i != 2, ((Switch) again.findViewById(ids[i])).isChecked());
        }
    }

    @Test
    public void alarmSoundIsChosenAndShownBack() {
        // Registers Sounds under the media authority for the picker's queries.
        Robolectric.setupContentProvider(Sounds.class, "media");
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals("无铃声", text(setting.get().findViewById(R.id.alarm)));
        setting.get().findViewById(R.id.layoutAlarm).performClick();

        AlarmSettingActivity a = start(AlarmSettingActivity.class, next());
        ListView list = a.findViewById(R.id.list);
        // The entry for no sound, plus the one internal sound.
        assertEquals(2, list.getCount());
        assertEquals("无铃声", list.getItemAtPosition(list.getCheckedItemPosition()));
        // Choosing the sound saves its title under txsz and closes the picker.
        shadowOf(list).performItemClick(1);
        assertEquals("叮咚", SPUtils.getInstance().getString("txsz"));
        assertTrue(a.isFinishing());

        // Pause and resume alone refresh the label, so the setting screen rereads txsz when it
        // resumes.
        setting.pause().resume();
        assertEquals("叮咚", text(setting.get().findViewById(R.id.alarm)));
    }

    @Test
    public void feedbackTopicIsSentWithItsText() {
        start(SettingActivity.class, null).findViewById(R.id.layoutFeedback).performClick();
        ListView topics = start(FeedBackActivity.class, next()).findViewById(R.id.list);
        // Read before the click, since the next screen's title must be this topic plus a colon.
        String topic = (String) topics.getItemAtPosition(1);
        shadowOf(topics).performItemClick(1);
        FeedbackInfoActivity a = start(FeedbackInfoActivity.class, next());
        assertEquals(topic + ":", text(a.findViewById(R.id.tvTitle)));
        EditText edit = a.findViewById(R.id.edit);
        // An empty field and a blank one give two different toasts; the second is awaited rather
        // than assumed to be immediate.
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入您的宝贵意见", toast());
        edit.setText("   ");
        a.findViewById(R.id.btnSubmit).performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("反馈内容不能为空", toast());

        // Feedbacks sent so far, so the new one is found at this index.
        int sent = server.feedbacks().size();
        edit.setText("清理后还有残留");
        a.findViewById(R.id.btnSubmit).performClick();
        await(a::isFinishing);
        assertEquals("您的反馈已提交，谢谢", toast());
        Map<String, Object> feedback = server.feedbacks().get(sent);
        assertEquals(topic, feedback.get("title"));
        assertEquals("清理后还有残留", feedback.get("content"));
        assertEquals("CHONGDIANJIASUQI_ZY", feedback.get("appName"));
    }

    @Test
    public void versionCheckShowsTheUpdateDialogOnlyForANewerVersion() {
        View check = start(SettingActivity.class, null).findViewById(R.id.layoutVersion);
        // setVersion sets what the server reports; versions are compared against 1.0.0, which
        // gives no dialog below.
        server.setVersion("1.0.1");
        check.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 v1.0.1", text(dialog.findViewById(R.id.dialog_title)));
        assertEquals("1. 优化清理速度\n2. 修复已知问题", text(dialog.findViewById(R.id.dialog_message)));
        // A normal update keeps the left button visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_left).getVisibility());
        dialog.dismiss();

        // true marks the update as forced: no left button, and the dialog cannot be cancelled.
        // 1.0.10 is newer because its last part, 10, is above 0.
        server.setVersion("1.0.10", true);
        check.performClick();
        // The old dialog stays the latest until a new one is shown, so the wait compares object
        // identity.
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        UpdateDialog forced = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.dialog_left).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        forced.dismiss();

        server.setVersion("1.1"); // fewer parts, yet newer than 1.0.0
        check.performClick();
        await(() -> ShadowDialog.getLatestDialog() != forced);
        assertEquals("发现新版本 v1.1", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)));
        ShadowDialog.getLatestDialog().dismiss();

        server.setVersion("1.0.0");
        check.performClick();
        // Toast counts start from zero in each test, so a count of one means this is the first
        // toast.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("已是最新版本", toast());
    }

    @Test
    public void headerMasksThePhone() {
        SettingActivity out = start(SettingActivity.class, null);
        assertEquals("未登录", text(out.findViewById(R.id.userName)));
        assertEquals("去登录", text(out.findViewById(R.id.tvMobile)));

        login("13900000011");
        SettingActivity a = start(SettingActivity.class, null);
        // 13900000011 is shown as its first three digits, four stars and its last four:
        // 139****0011.
        assertEquals("139****0011", text(a.findViewById(R.id.userName)));
        assertEquals("139****0011", text(a.findViewById(R.id.tvMobile)));
        // is_vip appears once account info comes back, so the wait comes before reading it.
        await(() -> SPUtils.getInstance().contains("is_vip"));
        assertFalse(SPUtils.getInstance().getBoolean("is_vip"));
        assertEquals(View.GONE, a.findViewById(R.id.vipOpened).getVisibility());
    }

    @Test
    public void userInfoIsFetchedAgainForANormalAccountWhileRetriesRemain() {
        login("13900000012");
        int before = server.hits(INFO);
        MVPApp.mvpApp.retryTimes = 2;
        start(SettingActivity.class, null);
        // Retries set to 2 give three requests, one first fetch and two more, and leave retryTimes
        // at 0.
        await(() -> server.hits(INFO) == before + 3 && MVPApp.mvpApp.retryTimes == 0);
    }

    @Test
    public void logoutThroughThePopupClearsTheLogin() {
        login("13900000013");
        int logouts = server.hits("standard/account/logout");
        SettingActivity a = start(SettingActivity.class, null);
        // Tapping the name while logged in opens the popup holding the logout entry.
        a.findViewById(R.id.userName).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.pop_logout).performClick();
        // Logout completes asynchronously; the wait ends once the login flag is cleared and
        // pre_code reads 1023.
        await(() -> !MVPApp.mvpApp.isLogin && SPUtils.getInstance().getInt("pre_code") == 1023);

        assertFalse(pop.isShowing());
        assertEquals(logouts + 1, server.hits("standard/account/logout"));
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertEquals("", SPUtils.getInstance().getString("user_id"));
        assertEquals("", MVPApp.mvpApp.accountInfo.token);
        assertEquals("未登录", text(a.findViewById(R.id.userName)));
    }

    @Test
    public void agreementsOpenInWebActivityWhoseBackWalksThePageHistory() {
        SettingActivity a = start(SettingActivity.class, null);
        a.findViewById(R.id.tv_private1).performClick();
        // The first agreement link passes its page as the url extra.
        assertEquals("file:///android_asset/html/network.html", next().getStringExtra("url"));
        a.findViewById(R.id.tv_private2).performClick();
        WebActivity web = start(WebActivity.class, next());
        assertEquals("隐私政策", text(web.findViewById(R.id.title_bar_title)));
        WebView view = web.findViewById(R.id.webview);
        assertEquals("file:///android_asset/html/privacy.html", shadowOf(view).getLastLoadedUrl());

        // the shadow records no page loads: the page and a followed link go into its history here
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory("file:///android_asset/html/network.html");
        // With two history entries, back goes to the previous page and keeps the screen open; the
        // second back has nothing left and finishes it.
        web.onBackPressed();
        assertEquals("file:///android_asset/html/privacy.html", view.getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void oneKeyLoginIsUnavailableSoTheNextLoginIsBySms() {
        // With pre_code at 1022, tapping the avatar tries one-key login first.
        SPUtils.getInstance().put("pre_code", 1022);
        int quick = server.hits("standard/account/quickLogin");
        SettingActivity a = start(SettingActivity.class, null);
        a.findViewById(R.id.imgUser).performClick();
        // The failed attempt leaves pre_code at 1023, which sends the next tap to SMS login.
        await(() -> SPUtils.getInstance().getInt("pre_code") == 1023);
        assertEquals(quick, server.hits("standard/account/quickLogin")); // no token, no login sent
        assertEquals("登录失败", toast());
        assertFalse(MVPApp.mvpApp.isLogin);
        // Nothing was started by the failed attempt.
        assertNull(next());

        a.findViewById(R.id.imgUser).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
