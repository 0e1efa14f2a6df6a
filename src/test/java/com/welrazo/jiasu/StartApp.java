/*
 * Walks the app inside Robolectric the way a first launch goes, printing each screen's visible
 * texts and saving a numbered PNG of it. start finds the launcher activity through the package
 * manager and handles the agreement dialog and permission request when the splash shows them. It
 * then opens each started activity in turn, paging through any guide pager and pressing its start
 * button, until a screen without a pager appears; finally it visits every bottom tab. open, pause
 * and show share the screenshot counter, so files are numbered in visiting order.
 */
package com.welrazo.jiasu;

import static com.welrazo.jiasu.TestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrazo.jiasu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's launcher (not part of the unit run): starts the stand-in server, launches the
 * manifest's launcher activity and follows the app as a first-time user would, printing each screen's
 * visible texts and writing screenshots to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts saved screenshots across all show calls, giving the files sequential numbers.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Starts the server that the app's API hosts point at and clears stored preferences, so no
        // earlier agreement is on record.
        StandInServer server = TestSupport.server();
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/");

        // Limits the launcher query to this package; the first match is the activity that is
        // opened.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        final Activity splash = open(launcher.setClassName(app, found.get(0).activityInfo.name));

        // Waits for either outcome, because the splash may show a dialog or move straight on to
        // another activity.
        await(() -> ShadowDialog.getLatestDialog() != null || shadowOf(app).peekNextStartedActivity() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog here is treated as the agreement dialog: the run presses agree, then answers
        // the permission request the splash makes afterwards.
        if (dialog != null) {
            show("privacy dialog", dialog.getWindow().getDecorView());
            System.out.println("-> 同意");
            dialog.findViewById(R.id.agreement_agree).performClick();
            await(() -> shadowOf(splash).getLastRequestedPermission() != null);
            ShadowActivity.PermissionsRequest ask = shadowOf(splash).getLastRequestedPermission();
            System.out.println("-> permissions granted: " + String.join(", ", ask.requestedPermissions));
            // Consumes one pending started activity, if any, so the loop below sees the starts
            // that follow the permission result.
            shadowOf(app).getNextStartedActivity();
            shadowOf(app).grantPermissions(ask.requestedPermissions);
            // Grants every requested permission and replies with an all-zero array, zero being the
            // granted result code, as the platform does after the user allows.
            splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        }
        Activity activity;
        // Each pass opens the next started activity. A screen with a view pager is handled as a
        // guide and left through its start button. The first screen without one ends the loop and
        // is used as the main screen.
        while (true) {
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            activity = open(shadowOf(app).getNextStartedActivity());
            ViewPager guide = activity.findViewById(R.id.viewPager);
            if (guide == null) break;
            // open already captured page 0, so the loop starts at page 1. The printed label adds
            // one; for example, index 1 prints as guide page 2.
            for (int page = 1; page < guide.getAdapter().getCount(); page++) {
                guide.setCurrentItem(page);
                show("guide page " + (page + 1), activity.getWindow().getDecorView());
            }
            System.out.println("-> 立即体验");
            activity.findViewById(R.id.btnStart).performClick();
        }
        // Checks each radio button of the tab group in order, pausing 1.5 s so its content can
        // load, then captures the screen under the tab's label.
        RadioGroup tabs = activity.findViewById(R.id.tab_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            tab.setChecked(true);
            pause(1500);
            show("tab " + tab.getText(), activity.getWindow().getDecorView());
        }
        server.stop();
    }

    private Activity open(Intent intent) throws Exception {
        // Loads the intent's target class by name and drives it through Robolectric's setup, so
        // the activity is created and resumed with the intent that started it.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        pause(1500);
        show(cls.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Lets network answers arrive and the main looper run for a while. */
    private void pause(long millis) {
        // Waits on the clock through await, so the main looper keeps running meanwhile. A pause
        // longer than await's 10 s limit would fail.
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    private void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        // Each side is at least 1 pixel because createBitmap rejects zero sizes, which a view that
        // has not been laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file name joins the running shot number with the screen name, spaces turned into
        // dashes; for example, the third capture named guide page 2 becomes 03-guide-page-2.png.
        File out = new File("target/screenshots", String.format("%02d-%s.png", ++shot, name.replace(' ', '-')));
        // Creates target/screenshots on first use. The result is ignored; a failure would show up
        // when the stream opens.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    private void collect(View view, List<String> texts) {
        // isShown also checks ancestors, so children of hidden parents are skipped and only
        // visible texts are printed.
        if (!view.isShown()) return;
        // Empty texts are left out, and newlines become spaces so each screen prints on one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
