/*
 * Real files with chosen sizes and modification days are created under DataServer's folders, then
 * WechatActivity is launched. Its two-level list is read through the outer RecyclerView R.id.rv of
 * parent rows, each of which nests another R.id.rv of child rows. The helpers idle the main looper
 * before reading positions so pending binds have run. R.id.tvSize shows "共<total>，已选<selected>".
 * Clicking a parent selects or clears its whole group, and clicking a child toggles just that
 * file. Delete removes the selected files and rebuilds the list. Clicking tvFile switches
 * PageModel.TYPE from "pic" to "file".
 */
package com.welrazo.jiasu.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrazo.jiasu.DataServer;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.model.PageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;

/** WeChat clean on files made under DataServer's WeChat folders in Robolectric's storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp")
public class WechatActivityTest {
    private WechatActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    /**
     * Creation at the given size is delegated. The modification time is then set to noon of the
     * given day, parsed in the default time zone, so it falls inside that day.
     */
    private static File file(String root, String name, long size, String day) throws Exception {
        File f = CleanListActivitiesTest.file(new File(root, name), size);
        f.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH").parse(day + " 12").getTime());
        return f;
    }

    private void start() {
        activity = Robolectric.buildActivity(WechatActivity.class).setup().get();
    }

    private View parent(int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The child list has the same id as the outer list, so it is looked up inside the parent row's
     * own view.
     */
    private View child(int i, int j) {
        return ((RecyclerView) parent(i).findViewById(R.id.rv)).findViewHolderForAdapterPosition(j).itemView;
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private int parents() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    @Test
    public void groupsTheFilesAndDeletesTheSelectedOnes() throws Exception {
        String pic = DataServer.getRootPicPath();
        // a is on the later day; b and c share the earlier day but sit under different user
        // folders. v is a video and x.dat has an extension that is not counted.
        File a = file(pic, "u1/image2/a.jpg", 1024, "2024-05-02");
        File b = file(pic, "u1/image2/b.png", 2048, "2024-05-01");
        File c = file(pic, "u2/image2/c.gif", 512, "2024-05-01");
        File v = file(pic, "u1/video/v.mp4", 4096, "2024-05-01");
        file(pic, "u1/image2/x.dat", 100, "2024-05-01");
        // These three make up the file tab: 300 + 200 + 100 = 600 B, shown as 600.00B.
        File doc = file(DataServer.getRootFilePath2(), "d.pdf", 300, "2024-05-01");
        file(DataServer.getRootFilePath(), "m.aac", 200, "2024-05-01");
        file(DataServer.getRootCachePath(), "k/c.tmp", 100, "2024-05-01");

        start();
        assertEquals("pic", PageModel.TYPE);
        // Pictures are grouped by day with the later day first, then one video group, giving three
        // parents.
        assertEquals(3, parents());
        assertEquals("图片 2024-05-02", text(parent(0), R.id.tv_title) + " " + text(parent(0), R.id.tv_time));
        assertEquals("图片 2024-05-01", text(parent(1), R.id.tv_title) + " " + text(parent(1), R.id.tv_time));
        assertEquals("视频", text(parent(2), R.id.tv_title));
        // 1024 + 2048 + 512 + 4096 = 7680 B = 7.50KB; x.dat's 100 B is left out.
        assertEquals("共7.50KB，已选0.00B", text(activity.getWindow().getDecorView(), R.id.tvSize));

        // Parent 1 holds b and c: 2048 + 512 = 2560 B = 2.50KB.
        parent(1).findViewById(R.id.ll_cb_parent).performClick();
        assertEquals("共7.50KB，已选2.50KB", text(activity.getWindow().getDecorView(), R.id.tvSize));
        // Child 0 of parent 0 is a (1024 B), so the selection becomes 3.50KB.
        child(0, 0).performClick();
        assertEquals("共7.50KB，已选3.50KB", text(activity.getWindow().getDecorView(), R.id.tvSize));

        activity.findViewById(R.id.btnDelete).performClick();
        // Only the selected a, b and c are deleted. Both picture groups disappear, leaving the
        // video group, the 4096 B total of 4.00KB and an empty selection.
        assertFalse(a.exists() || b.exists() || c.exists());
        assertTrue(v.exists());
        assertEquals(1, parents());
        assertEquals("共4.00KB，已选0.00B", text(activity.getWindow().getDecorView(), R.id.tvSize));

        activity.findViewById(R.id.tvFile).performClick();
        assertEquals("file", PageModel.TYPE);
        assertEquals(3, parents());
        assertEquals("文件", text(parent(0), R.id.tv_title));
        // The first file-tab group lists d.pdf at 300.00B.
        assertEquals("d.pdf 300.00B", text(child(0, 0), R.id.tv_file_name) + " " + text(child(0, 0), R.id.tv_file_size));
        assertEquals("共600.00B，已选0.00B", text(activity.getWindow().getDecorView(), R.id.tvSize));
        parent(0).findViewById(R.id.ll_cb_parent).performClick();
        activity.findViewById(R.id.btnDelete).performClick();
        assertFalse(doc.exists());
    }

    @Test
    public void parentIsSelectedExactlyWhenAllItsChildrenAre() throws Exception {
        String pic = DataServer.getRootPicPath();
        // Three 1 KB pictures on one day form one parent with three children.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) file(pic, name, 1024, "2024-05-01");
        start();

        // Selecting one child of three leaves the parent unselected, with 1.00KB selected.
        child(0, 1).performClick();
        assertFalse(parent(0).findViewById(R.id.ll_cb_parent).isSelected());
        assertEquals("共3.00KB，已选1.00KB", text(activity.getWindow().getDecorView(), R.id.tvSize));

        // Clicking a partly selected parent selects all of its children.
        parent(0).findViewById(R.id.ll_cb_parent).performClick();
        assertTrue(parent(0).findViewById(R.id.ll_cb_parent).isSelected());
        assertEquals("共3.00KB，已选3.00KB", text(activity.getWindow().getDecorView(), R.id.tvSize));

        // Clearing any child clears the parent; selecting it again restores the parent because all
        // three are selected.
        child(0, 0).performClick();
        assertFalse(parent(0).findViewById(R.id.ll_cb_parent).isSelected());
        assertEquals("共3.00KB，已选2.00KB", text(activity.getWindow().getDecorView(), R.id.tvSize));
        child(0, 0).performClick();
        assertTrue(parent(0).findViewById(R.id.ll_cb_parent).isSelected());

        // Clicking a fully selected parent clears every child.
        parent(0).findViewById(R.id.ll_cb_parent).performClick();
        assertEquals("共3.00KB，已选0.00B", text(activity.getWindow().getDecorView(), R.id.tvSize));
    }
}
