/*
 * Tests junk cleaning in CleanRubbishActivity and the one-click speed-up in CleanCacheActivity,
 * using files written into Robolectric's external storage and cache directory. Each screen scans
 * during setup and shows rows and a total. Pressing start deletes the selected items and updates
 * the stored junk size. After a delay it opens CheckResultActivity with the screen's title, which
 * assertResultPage checks. file() is public static so other test classes can create files of an
 * exact size.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import static com.welrazo.jiasu.TestSupport.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.base.Configs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Junk clean and one-click speed-up on files made in Robolectric's storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp")
public class CleanListActivitiesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    /**
     * Creates the parent folders and sets the length with RandomAccessFile, so a file of any size
     * is made without writing its bytes. It returns the file so a call can feed a set or a
     * variable directly.
     */
    public static File file(File file, long size) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(size);
        }
        return file;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** "title size" of each row. */
    private static List<String> rows(Activity a) {
        // Drains the looper so the rows are bound before reading. Only attached children are read,
        // and the tall screen from the class qualifiers keeps every row attached.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.findViewById(R.id.rv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText() + " "
                    + ((TextView) rv.getChildAt(i).findViewById(R.id.tv_cache)).getText());
        }
        return rows;
    }

    private void assertResultPage(String title) {
        // Advances the clock 4 s, enough for the delayed start of the result page, then checks the
        // page and its title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
    }

    @Test
    public void junkCleanDeletesApksAndCacheAndStoresTheSize() throws Exception {
        // Two apks of 3 MB and 2 KB and a 1 KB cache file are junk. The .txt is not junk and must
        // survive.
        File apk = file(new File(root, "a.apk"), 3 * 1024 * 1024);
        File apk2 = file(new File(root, "Download/b.apk"), 2048);
        File cache = file(new File(app.getCacheDir(), "c.tmp"), 1024);
        File other = file(new File(root, "Download/c.txt"), 100);

        CleanRubbishActivity a = Robolectric.buildActivity(CleanRubbishActivity.class).setup().get();
        // 3,145,728 + 2,048 + 1,024 = 3,148,800 bytes, which is about 3.003 MB and prints as
        // 3.00MB. The stored PHONE_RUBBISH_SIZE is the same total in whole MB, 3.
        assertEquals("3.00MB", text(a, R.id.tvSize));
        List<String> rows = rows(a);
        assertTrue(rows.containsAll(Arrays.asList("a.apk 3.00MB", "b.apk 2.00KB", "缓存垃圾 1.00KB")));
        assertEquals(3, rows.size());
        assertEquals(3, SPUtils.getInstance().getInt(Configs.PHONE_RUBBISH_SIZE));

        a.findViewById(R.id.btnStart).performClick();
        // All three listed items are deleted, the unrelated .txt stays, and the stored size drops
        // to 0.
        assertFalse(apk.exists() || apk2.exists() || cache.exists());
        assertTrue(other.exists());
        assertEquals(0, SPUtils.getInstance().getInt(Configs.PHONE_RUBBISH_SIZE));
        assertResultPage("垃圾清理");
        assertTrue(a.isFinishing());

        // within 10 minutes the screen shows the cleaned state and scans nothing
        file(new File(root, "d.apk"), 10);
        a = Robolectric.buildActivity(CleanRubbishActivity.class).setup().get();
        assertEquals("垃圾清理完成，手机很干净", text(a, R.id.tvStatus));
        assertEquals("0.00B", text(a, R.id.tvSize));
        a.findViewById(R.id.btnStart).performClick();
        assertResultPage("垃圾清理");
    }

    @Test
    public void speedUpCleansTheSelectedAppsCaches() throws Exception {
        install("com.example.one", "应用一");
        install("com.example.two", "应用二");
        install("com.example.three", "应用三");
        // Only files under an app's cache folder count. com.example.three has none and gets no
        // row, and files/keep.dat is not counted.
        File one = file(new File(root, "Android/data/com.example.one/cache/img/x.dat"), 4096);
        File two = file(new File(root, "Android/data/com.example.two/cache/y.dat"), 2048);
        File oneData = file(new File(root, "Android/data/com.example.one/files/keep.dat"), 100);

        CleanCacheActivity a = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
        List<String> rows = rows(a);
        assertEquals(2, rows.size());
        assertTrue(rows.containsAll(Arrays.asList("应用一 4.00KB", "应用二 2.00KB")));
        assertEquals("6.00KB", text(a, R.id.tvSize));
        RecyclerView rv = a.findViewById(R.id.rv);
        assertNotNull(((ImageView) rv.getChildAt(0).findViewById(R.id.img)).getDrawable());

        // Row order is not fixed, so the row is found by its text. Tapping it deselects the second
        // app, and the total drops from 6.00KB to 4.00KB.
        int twoRow = rows.indexOf("应用二 2.00KB");
        rv.getChildAt(twoRow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4.00KB", text(a, R.id.tvSize));

        // Only the selected app's cache is deleted, and that package's background processes are
        // killed, as the shadow ActivityManager records. The deselected row stays in the list.
        a.findViewById(R.id.btnStart).performClick();
        assertFalse(one.exists());
        assertTrue(two.exists() && oneData.exists());
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.one", shadowOf(am).getBackgroundPackage());
        assertEquals(Arrays.asList("应用二 2.00KB"), rows(a));
        assertResultPage("一键加速");
    }
}
