/*
 * Tests the package receiver, which starts FunctionPopWindowActivity when an app is added or
 * removed. An install uses POP_TYPE 11 and a removal uses 12, with the app's label in PACKAGE_NAME
 * and an icon file in FILE_PATH. Labels come from the app list cached under APP_INFO_JSON, so
 * setUp waits for that cache before any broadcast. Broadcasts flagged EXTRA_REPLACING show
 * nothing.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageBroadcastReceiverTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Background.start();
        // the app list MVPApp caches at start, with icons under this app's files
        String files = app.getFilesDir().getPath();
        // The cache is written asynchronously, so the test polls until the JSON mentions this
        // app's files directory, where the cached icons live.
        TestSupport.await(() -> SPUtils.getInstance().getString("APP_INFO_JSON").contains(files));
    }

    private static Intent packageIntent(String action, String pkg) {
        // Package broadcasts name the package through a package: URI.
        return new Intent(action, Uri.parse("package:" + pkg));
    }

    @Test
    public void installedThenRemovedAppPopsUp() {
        // Registers the package and its label with the package manager so the receiver can look
        // the label up.
        TestSupport.install("com.example.notes", "记事本");

        Background.send(packageIntent(Intent.ACTION_PACKAGE_ADDED, "com.example.notes"));
        // The install popup starts asynchronously, so the test waits for it instead of relying on
        // the looper drain in Background.send.
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent added = Background.started().get(0);
        assertEquals(11, added.getIntExtra(FunctionPopWindowActivity.POP_TYPE, -1));
        assertEquals("记事本", added.getStringExtra(FunctionPopWindowActivity.PACKAGE_NAME));
        // The icon has been written to an actual file, whose path travels in FILE_PATH.
        assertTrue(new File(added.getStringExtra(FunctionPopWindowActivity.FILE_PATH)).isFile());

        // The removal popup is queued as soon as send returns and still names the app, so its
        // label and icon were kept when it was added.
        Background.send(packageIntent(Intent.ACTION_PACKAGE_REMOVED, "com.example.notes"));
        List<Intent> shown = Background.started();
        assertEquals(1, shown.size());
        assertEquals(12, shown.get(0).getIntExtra(FunctionPopWindowActivity.POP_TYPE, -1));
        FunctionPopWindowActivity a = Robolectric.buildActivity(FunctionPopWindowActivity.class, shown.get(0)).setup().get();
        assertEquals("【记事本】已卸载，产生了大量的垃圾文件，建议现在清理",
                ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
        assertNotNull(((ImageView) a.findViewById(R.id.img_ic)).getDrawable());
        a.findViewById(R.id.tv_clean).performClick();
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(12, main.getIntExtra("FUNCTION_AD", -1));
    }

    @Test
    public void removalNamesOnlyAppsOfTheCachedList() {
        // Neither an unknown package nor com.welrazo, neither of them in the cached list, starts
        // anything.
        Background.send(packageIntent(Intent.ACTION_PACKAGE_REMOVED, "com.example.unknown"));
        Background.send(packageIntent(Intent.ACTION_PACKAGE_REMOVED, "com.welrazo"));
        assertTrue(Background.started().isEmpty());
        // an update removes and installs the app, both replacing: nothing shows
        Background.send(packageIntent(Intent.ACTION_PACKAGE_REMOVED, app.getPackageName()).putExtra(Intent.EXTRA_REPLACING, true));
        Background.send(packageIntent(Intent.ACTION_PACKAGE_ADDED, app.getPackageName()).putExtra(Intent.EXTRA_REPLACING, true));
        assertTrue(Background.started().isEmpty());

        Background.send(packageIntent(Intent.ACTION_PACKAGE_REMOVED, app.getPackageName()));
        List<Intent> shown = Background.started();
        assertEquals(1, shown.size());
        // This app is in the cached list, so its removal is named by app_name, and its icon sits
        // in the files directory as <package>.png.
        assertEquals(app.getString(R.string.app_name), shown.get(0).getStringExtra(FunctionPopWindowActivity.PACKAGE_NAME));
        assertTrue(new File(app.getFilesDir(), app.getPackageName() + ".png").isFile());

        // before the app list is first cached, a removal names nothing (and does not crash)
        SPUtils.getInstance().remove("APP_INFO_JSON");
        Background.send(packageIntent(Intent.ACTION_PACKAGE_REMOVED, app.getPackageName()));
        assertTrue(Background.started().isEmpty());
    }
}
