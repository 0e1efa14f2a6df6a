/*
 * Drives the "mine" tab (index 3) of MainActivity against the local test server and checks what it
 * shows and where its clicks lead. Small helpers read a view's text or visibility by id, click a
 * view or a list row and return the next started intent. Others build the server's personalFreeVos
 * answer from lenient JSON groups. activeZone flattens the active zone's adapter data into one
 * string, so a whole layout is compared in a single assertion. Tests that override index parts
 * rely on TabTestBase.tearDown to reset them, and they reload the tab by selecting tab 0 and then
 * tab 3 again.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import static com.welrazo.jiasu.TestSupport.await;
import static com.welrazo.jiasu.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.model.entity.minecenter.ActiveQuickMultipleEntity;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean;
import com.welrazo.jiasu.mvp.ui.activity.FeedBackActivity;
import com.welrazo.jiasu.mvp.ui.activity.LoginActivity;
import com.welrazo.jiasu.mvp.ui.activity.SettingActivity;
import com.welrazo.jiasu.mvp.ui.activity.WebMissionActivity;
import com.welrazo.jiasu.mvp.ui.adapter.ActiveAdapter;
import com.welrazo.jiasu.mvp.ui.adapter.MineActiveAdapter;
import com.welrazo.jiasu.mvp.ui.widget.WechatQQCallDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabMineFragmentTest extends TabTestBase {

    /**
     * Builds the URL of an h5 page on the local server with the app-name query the app appends;
     * tests add "&aid=..." and other parameters after it.
     */
    private String page(String name) {
        return "http://127.0.0.1:" + server.port() + "/h5/" + name + "?appName=CHONGDIANJIASUQI_ZY";
    }

    private String text(int id) {
        return text(activity.findViewById(id));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Gives null when the click started no activity, which the one-key login check below
        // asserts.
        return nextStarted();
    }

    private Intent clickItem(int listId, int position) {
        // Lets the main looper run for 100 ms so the list lays out and binds its rows, and the
        // row's holder exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted();
    }

    /** The active zone ("type:titles;" per entry) of the first answer, or with refresh of showing the tab again. */
    private String activeZone(boolean refresh) {
        RecyclerView active = activity.findViewById(R.id.rvActive);
        // With refresh the wait below ends only once the reload has installed a new adapter.
        // Without refresh, before is null, so any adapter that is set ends the wait.
        RecyclerView.Adapter<?> before = refresh ? active.getAdapter() : null;
        if (refresh) {
            select(0);
            select(3);
        }
        await(() -> active.getAdapter() != before);
        StringBuilder zone = new StringBuilder();
        // Type 0 entries read their banner data, others their actives data. A banner with item A
        // and a list with B and C give "0:A ;1:B C ;".
        for (ActiveQuickMultipleEntity e : ((MineActiveAdapter) active.getAdapter()).getData()) {
            zone.append(e.getItemType()).append(':');
            for (PersonalAreaVosBean item : e.getItemType() == 0 ? e.getBannerData() : e.getActivesData()) {
                zone.append(item.getTitle()).append(' ');
            }
            zone.append(';');
        }
        return zone.toString();
    }

    private void groups(String... groups) {
        // The groups are joined into a JSON array that setIndexPart places in the index answer as
        // personalFreeVos until tearDown sets it back to null.
        server.setIndexPart("personalFreeVos", "[" + String.join(",", groups) + "]");
    }

    /** A group (lenient JSON) whose items are titled by their jump types. */
    private static String group(String layoutType, String... jumpTypes) {
        StringBuilder items = new StringBuilder();
        // group("LIST", "H5", "YILAN") gives
        // {layoutType:LIST,personalAreaVos:[{title:H5,jumpType:H5},{title:YILAN,jumpType:YILAN}]},
        // so each shown title names the jump type that survived filtering.
        for (String t : jumpTypes) items.append(items.length() == 0 ? "" : ",").append("{title:" + t + ",jumpType:" + t + "}");
        return "{layoutType:" + layoutType + ",personalAreaVos:[" + items + "]}";
    }

    @Test
    public void showsTheServerScoresOpensItsPagesAndAfterLogoutAsksForLogin() {
        // The account id returned here is what the app puts into page URLs as aid.
        String id = login("13957170721");
        start(3);
        // Waiting for the withdrawable score proves the server's answer is on screen before the
        // other fields are read.
        await(() -> "0.00".equals(text(R.id.tvKetixian)));
        assertEquals("0", text(R.id.tvJinrishouyi));
        // The phone number is shown with its middle four digits replaced by asterisks.
        assertEquals("139****0721", text(R.id.tvUserId));
        assertEquals(View.VISIBLE, visibility(R.id.llJinbi)); // server version = app version

        Intent sign = click(R.id.imgRegister);
        assertEquals(WebMissionActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("签到", sign.getStringExtra("title"));
        assertEquals(page("sign") + "&aid=" + id + "&signFlag=YES", sign.getStringExtra("url"));
        assertEquals(page("withdraw") + "&aid=" + id, click(R.id.llKetixian).getStringExtra("url"));
        assertEquals(page("mission") + "&aid=" + id, click(R.id.btnMoney).getStringExtra("url"));

        activity.findViewById(R.id.imgUser).performClick();
        // The user icon opens a popup window, and its logout entry is reached through the
        // application's latest popup.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_logout).performClick();
        await(() -> visibility(R.id.llUnLogined) == View.VISIBLE);
        assertFalse(MVPApp.mvpApp.isLogin);
        assertEquals("-", text(R.id.tvJinrishouyi));
        Intent task = click(R.id.btnMoney);
        assertEquals(LoginActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(page("mission"), task.getStringExtra("url"));
        assertTrue(task.getBooleanExtra("needGotoWeb", false));

        // one-key sign-in answers that it is unavailable: no login is sent, the next login is by SMS
        SPUtils.getInstance().put("pre_code", 1022);
        // The quickLogin hit count taken before the tap must be the same once pre_code has turned
        // 1023. The first tap starts no activity, and only the second one opens LoginActivity.
        int quick = server.hits("standard/account/quickLogin");
        assertNull(click(R.id.tvToLogin));
        await(() -> SPUtils.getInstance().getInt("pre_code") == 1023);
        assertEquals(quick, server.hits("standard/account/quickLogin"));
        assertEquals(LoginActivity.class.getName(), click(R.id.tvToLogin).getComponent().getClassName());
    }

    @Test
    public void servicesAndCommonFunctionsOpenTheirTargets() {
        String id = login("13800000021");
        start(3);
        await(() -> visibility(R.id.llMore) == View.VISIBLE);
        // The default server answer has four services.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvGengduofuwu)).getAdapter().getItemCount());
        assertEquals(page("coins") + "&aid=" + id, clickItem(R.id.rvGengduofuwu, 0).getStringExtra("url"));
        assertTrue(clickItem(R.id.rvGengduofuwu, 3).getDataString().endsWith("/h5/help"));
        // Row 2 starts no screen but switches to tab c, so its returned intent is ignored and the
        // checked radio is asserted instead.
        clickItem(R.id.rvGengduofuwu, 2);
        assertTrue(((RadioButton) activity.findViewById(R.id.tab_radio_c)).isChecked());

        // Brings the mine tab back after row 2 moved away to tab c.
        select(3);
        assertEquals(SettingActivity.class.getName(), clickItem(R.id.rvChangyonggongneng, 0).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), clickItem(R.id.rvChangyonggongneng, 2).getComponent().getClassName());
        assertEquals("market://details?id=com.welrazo.jiasu", clickItem(R.id.rvChangyonggongneng, 3).getDataString());
        clickItem(R.id.rvChangyonggongneng, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WechatQQCallDialog);
    }

    @Test
    public void olderServerVersionHidesSignScoresServicesAndActiveZone() {
        // The assertions expect this service version, below the 1.0.0 set in setUp, together with
        // the yincang flag to hide these views.
        MVPApp.mvpApp.serviceVersion = "0.9.9";
        SPUtils.getInstance().put("yincang", true);
        start(3);
        await(() -> visibility(R.id.llJinbi) == View.GONE);
        assertEquals(View.INVISIBLE, visibility(R.id.imgRegister));
        assertEquals(View.GONE, visibility(R.id.llMore));
        assertEquals(View.GONE, visibility(R.id.rvActive));
        assertEquals(View.GONE, visibility(R.id.get_money));
    }

    @Test
    public void aRecycledTileDropsTheLogoLoadOfItsEarlierItem() throws Exception {
        start(3);
        String logo = "http://127.0.0.1:" + server.port() + "/h5/img.png?tile";
        // The first item has a logo and no title and the second a title and no logo. Binding both
        // into one holder imitates a recycled tile, so the first logo's load can finish while the
        // tile already shows the second item.
        List<PersonalAreaVosBean> items = new Gson().fromJson("[{jumpType:H5,logo:'" + logo + "'},{title:H5,jumpType:H5}]",
                new TypeToken<List<PersonalAreaVosBean>>() {}.getType());
        ActiveAdapter tiles = new ActiveAdapter(R.layout.listitem_active, items);
        BaseViewHolder tile = tiles.onCreateViewHolder(new FrameLayout(activity), 0);
        tiles.onBindViewHolder(tile, 0);
        tiles.onBindViewHolder(tile, 1);
        // the same request once more: its answer comes with the first one's
        boolean[] loaded = {false};
        Glide.with(activity).asBitmap().load(logo).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                loaded[0] = true;
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        await(() -> loaded[0]);
        // The sleep and idle give the tile's own pending callback time to be delivered on the main
        // looper. The tile must still have WRAP_CONTENT height afterwards.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, tile.getView(R.id.imgBig).getLayoutParams().height);
    }

    @Test
    public void activeZoneKeepsOneOrTwoGroupsOfListedJumpTypes() {
        start(3);
        // The server's default answer holds a banner group and a list group.
        assertEquals("0:新人福利 ;1:每日签到 看资讯赚金币 ;", activeZone(false));
        groups(group("LIST", "H5", "MINI_APP", "YILAN"));
        // From a LIST group, MINI_APP is dropped and H5 and YILAN are kept. From the BANNER group
        // below, only H5 is kept.
        assertEquals("1:H5 YILAN ;", activeZone(true));
        groups(group("BANNER", "MINI_APP", "H5"));
        assertEquals("0:H5 ;", activeZone(true));
        // with two groups a first non-banner group is the list and the second the banner, unfiltered
        groups(group("GRID", "MINI_APP", "WEB_OUTSITE"), group("LIST", "MINI_APP"));
        assertEquals("1:WEB_OUTSITE ;0:MINI_APP ;", activeZone(true));
        groups(group("BANNER", "H5"), group("LIST"));
        // An empty second group adds no entry, leaving only the banner.
        assertEquals("0:H5 ;", activeZone(true));

        // an answer without services still shows the zone, and an empty services grid
        RecyclerView services = activity.findViewById(R.id.rvGengduofuwu);
        assertEquals(4, services.getAdapter().getItemCount());
        // A JSON null for personalServiceVos replaces the default four services.
        server.setIndexPart("personalServiceVos", "null");
        assertEquals("0:H5 ;", activeZone(true));
        assertEquals(0, services.getAdapter().getItemCount());
        assertEquals(View.GONE, visibility(R.id.llMore));
    }
}
