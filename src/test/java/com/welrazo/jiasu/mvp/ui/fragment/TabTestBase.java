/*
 * Shared base for the tab tests. setUp takes the server from TestSupport.server() and sets the
 * app's service version to 1.0.0. start builds MainActivity through its whole lifecycle and clicks
 * one tab radio. tearDown clears the server's overridden index parts and destroys the activity.
 * select drains the main looper after each click, so the tab's posted work has run before a test
 * asserts.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.ui.activity.MainActivity;
import com.welrazo.jiasu.server.StandInServer;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen with its tabs, against the stand-in server; login through the server's SMS path. */
abstract class TabTestBase {
    static final int[] TABS = {R.id.tab_radio_a, R.id.tab_radio_b, R.id.tab_radio_c, R.id.tab_radio_d};
    StandInServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        MVPApp.mvpApp.serviceVersion = "1.0.0";
    }

    @After
    public void tearDown() {
        // Clearing with null makes the next test see the server's default index answer again.
        server.setIndexPart("personalFreeVos", null);
        server.setIndexPart("personalServiceVos", null);
        if (controller != null) controller.pause().stop().destroy();
    }

    void start(int tab) {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        select(tab);
    }

    void select(int tab) {
        activity.findViewById(TABS[tab]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the call on another thread, as a page's JavaScript bridge does, and waits for it. */
    static void fromPage(Runnable call) throws Exception {
        FutureTask<Void> task = new FutureTask<>(call, null);
        new Thread(task).start();
        // Waits at most 10 seconds. An exception thrown by the call comes back wrapped in an
        // ExecutionException and fails the test.
        task.get(10, TimeUnit.SECONDS);
    }
}
