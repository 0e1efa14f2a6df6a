/*
 * Tests the two file scans. WeixinFileSingleton.getWeixinFile() says whether the counted files
 * under the root pic and cache paths add up to more than 100 MB. PhoneFileSingleton.getApkFiles()
 * lists lower-case .apk files down to two folders below external storage.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice.memory;

import static com.welrazo.jiasu.mvp.ui.activity.CleanListActivitiesTest.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.welrazo.jiasu.DataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** The scans the notification and the junk clean rest on. */
@RunWith(RobolectricTestRunner.class)
public class FileScanRulesTest {

    @Test
    public void weixinFilesCountOverHundredMbOfTheListedTypes() throws Exception {
        WeixinFileSingleton scan = WeixinFileSingleton.getIntance();
        String pic = DataServer.getRootPicPath(), cache = DataServer.getRootCachePath();
        // Exactly 100 MB is not over the limit, so the result is false.
        file(new File(pic, "u1/image2/big.jpg"), 100L * 1024 * 1024);
        assertFalse(scan.getWeixinFile());

        // Each of these 10-byte files would push the total past 100 MB if it were counted, so the
        // false result shows that none is. They are an upper-case .JPG, a .txt, a file under
        // .thumb, one under the root file path and one outside openapi_cache.
        file(new File(pic, "u1/image2/a.JPG"), 10);
        file(new File(pic, "u1/a.txt"), 10);
        file(new File(pic, "u1/.thumb/a.png"), 10);
        file(new File(DataServer.getRootFilePath(), "a.png"), 10);
        file(new File(cache, "other/a.dat"), 10);
        assertFalse(scan.getWeixinFile());

        // One byte under openapi_cache is counted and tips the total over the limit. Deleting it
        // turns the result back to false, so each call scans again.
        File over = file(new File(cache, "openapi_cache/a.dat"), 1);
        assertTrue(scan.getWeixinFile());
        over.delete();
        assertFalse(scan.getWeixinFile());
    }

    @Test
    public void apkScanReachesTwoFolderLevels() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        Set<File> expected = new HashSet<>();
        expected.add(file(new File(root, "a.apk"), 1));
        expected.add(file(new File(root, "d1/b.apk"), 1));
        expected.add(file(new File(root, "d1/d2/c.apk"), 1));
        // A file three folders deep, an upper-case .APK and a name that only contains .apk are all
        // left out.
        file(new File(root, "d1/d2/d3/d.apk"), 1);
        file(new File(root, "e.APK"), 1);
        file(new File(root, "d1/f.apk.txt"), 1);
        assertEquals(expected, new HashSet<>(PhoneFileSingleton.getIntance().getApkFiles()));
    }
}
