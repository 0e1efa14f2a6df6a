/*
 * Checks SMS login end to end against the server that TestSupport.server() returns: the send-code
 * countdown, refusal of a wrong code, the saved account, input validation, the inviter code read
 * from the clipboard, and hiding the loading dialog when a request fails. The helpers build on
 * each other: open builds the activity, type fills both fields, sendCode clicks send and reads
 * back the code the server recorded, and login runs a full successful login on a fresh activity.
 * text and toast are also imported by other test classes.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import static com.welrazo.jiasu.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;

/** SMS login against the stand-in server, and the checks it rests on. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Set per test; read for sent codes and inviters, and used to take endpoints down.
     */
    private StandInServer server;
    /**
     * Last String posted on the default EventBus while this instance is registered, which happens
     * only in the wrong-code-then-login test.
     */
    private String event;

    @Subscriber
    public void onEvent(String e) {
        event = e;
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the latest ToastUtils toast. */
    static String toast() {
        // Needs at least one toast to have been shown, or the shadow returns no toast and the call
        // fails.
        return text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message));
    }

    private static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(LoginActivity a, String phone, String code) {
        ((TextView) a.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) a.findViewById(R.id.et_smscode)).setText(code);
    }

    /** Types the number, has the server send a code and returns it. */
    private String sendCode(LoginActivity a, String phone) {
        // The code field is left empty, so nothing can be submitted yet.
        type(a, phone, "");
        a.findViewById(R.id.tv_sendsms).performClick();
        // The send button turns disabled once the request succeeds and the countdown starts; only
        // then has the server recorded a code for this number.
        await(() -> !a.findViewById(R.id.tv_sendsms).isEnabled());
        // Null when the number was never sent a code.
        return server.smsCode(phone);
    }

    private void login(String phone) {
        LoginActivity a = open(null);
        type(a, phone, sendCode(a, phone));
        a.findViewById(R.id.btn_submit).performClick();
        // The activity finishes after a successful login, so this marks its end.
        await(a::isFinishing);
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenLogsInAndOpensTheMissionPage() {
        // Registered just around the login and unregistered before the checks, so event holds what
        // the login posted.
        EventBus.getDefault().register(this);
        // These extras make a finished login open the mission page; its url later gains "&aid="
        // and the user id.
        LoginActivity a = open(new Intent().putExtra("needGotoWeb", true)
                .putExtra("title", "任务中心").putExtra("url", "http://127.0.0.1/h5/mission?appName=A"));
        View send = a.findViewById(R.id.tv_sendsms);
        String code = sendCode(a, "13900000001");
        assertEquals("60s后重发", text(send));
        // Running the main looper 60 seconds ahead ends the countdown, restoring the label and the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(send));
        assertTrue(send.isEnabled());

        // Picks a code that cannot match: 111111 if the real code is 000000, else 000000.
        type(a, "13900000001", code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.btn_submit).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("验证码错误", toast());
        // A refused login must leave no token saved.
        assertEquals("", SPUtils.getInstance().getString("token"));

        type(a, "13900000001", code);
        a.findViewById(R.id.btn_submit).performClick();
        await(a::isFinishing);
        EventBus.getDefault().unregister(this);

        String id = MVPApp.mvpApp.accountInfo.userId;
        assertTrue(MVPApp.mvpApp.isLogin);
        assertEquals("login_success", event);
        assertEquals("登录成功", toast());
        assertEquals(id, SPUtils.getInstance().getString("user_id"));
        assertEquals(MVPApp.mvpApp.accountInfo.token, SPUtils.getInstance().getString("token"));
        assertEquals("13900000001", SPUtils.getInstance().getString("phone_num"));
        assertEquals("13900000001", MVPApp.mvpApp.accountInfo.mobile);
        // The default here is true, so false proves the login wrote is_vip as false.
        assertFalse(SPUtils.getInstance().getBoolean("is_vip", true));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebMissionActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/mission?appName=A&aid=" + id, web.getStringExtra("url"));
    }

    @Test
    public void submitNeedsAnElevenDigitNumberStartingWithOneAndASixDigitCode() {
        LoginActivity a = open(null);
        View submit = a.findViewById(R.id.btn_submit);
        // Ten digits: submit stays off, and sending only toasts without reaching the server.
        type(a, "1390000003", "123456");
        assertFalse(submit.isEnabled());
        a.findViewById(R.id.tv_sendsms).performClick();
        assertEquals("请填写正确的手机号码", toast());
        assertNull(server.smsCode("1390000003"));

        type(a, "23900000003", "123456");
        assertFalse(submit.isEnabled());
        type(a, "13900000003", "123456");
        assertTrue(submit.isEnabled());
        type(a, "13900000003", "12345");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void inviteCodeIsTakenFromTheClipboardOnce() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        login("13900000004");
        String inviter = MVPApp.mvpApp.accountInfo.userId;

        // Doubled marks around both parts are still accepted; the inviter reaches the server and
        // the clipboard is emptied after use.
        clip.setPrimaryClip(ClipData.newPlainText("", "来领金币$$CHONGDIANJIASUQI_ZY$$##" + inviter + "##"));
        login("13900000005");
        assertEquals(inviter, server.inviter("13900000005"));
        assertEquals("", clip.getText().toString());

        // A different mark between the dollar signs is ignored, and the clipboard is left as it
        // was.
        clip.setPrimaryClip(ClipData.newPlainText("", "$OTHER_APP$#" + inviter + "#"));
        login("13900000006");
        assertNull(server.inviter("13900000006"));
        assertEquals("$OTHER_APP$#" + inviter + "#", clip.getText().toString());

        // a single "#" gives no code (and no crash): the login goes on without an inviter
        clip.setPrimaryClip(ClipData.newPlainText("", "$CHONGDIANJIASUQI_ZY$#" + inviter));
        login("13900000007");
        assertNull(server.inviter("13900000007"));
    }

    @Test
    public void aFailedRequestTakesTheLoadingAway() {
        LoginActivity a = open(null);
        String[] paths = {"standard/account/sendVerifyCode", "standard/account/login", "standard/account/getAccountInfo"};
        // Each endpoint in paths is taken down in turn; the finally block brings them all back
        // even when an assertion fails.
        try {
            server.setDown(paths[0], true);
            type(a, "13900000008", "");
            a.findViewById(R.id.tv_sendsms).performClick();
            // The loading dialog is the latest dialog right after the click; the loop below
            // expects the same dialog object to show again for later requests.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            await(() -> !loading.isShowing());
            assertTrue(a.findViewById(R.id.tv_sendsms).isEnabled());
            server.setDown(paths[0], false);

            String code = sendCode(a, "13900000008");
            await(() -> !loading.isShowing());
            // Starts at 1 because the send path was covered above: first the login request fails,
            // then account info fails after a good login.
            for (int i = 1; i < paths.length; i++) {
                server.setDown(paths[i], true);
                type(a, "13900000008", code);
                a.findViewById(R.id.btn_submit).performClick();
                assertTrue(loading.isShowing());
                await(() -> !loading.isShowing());
                server.setDown(paths[i], false);
            }
            // Only the toast left by the last failure is checked, and the activity stays open.
            assertEquals("登录失败", toast());
            assertFalse(a.isFinishing());
        } finally {
            for (String path : paths) server.setDown(path, false);
        }
    }

    @Test
    public void subStringTakesTheTextBetweenTheMarks() {
        LoginActivity a = open(null);
        // Between the first pair of marks: the dollar pair gives the mark and the hash pair gives
        // 42.
        assertEquals("CHONGDIANJIASUQI_ZY", a.subString("x$CHONGDIANJIASUQI_ZY$#42#", "$", "$"));
        assertEquals("42", a.subString("x$CHONGDIANJIASUQI_ZY$#42#", "#", "#"));
        // No mark, or just one as in the next two cases, yields an empty string.
        assertEquals("", a.subString("no marks", "#", "#"));
        assertEquals("", a.subString("#42", "#", "#"));
        assertEquals("", a.subString("a$b", "$", "$"));
    }
}
