package com.welrazo.jiasu.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.TestSupport;
import com.welrazo.jiasu.mvp.model.entity.CheckResultBean;
import com.welrazo.jiasu.mvp.ui.adapter.FunctionsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckResultActivityTest {

    @Test
    public void listsTheOtherFunctionsAndOpensTheTappedOne() throws Exception {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        CheckResultActivity activity = Robolectric.buildActivity(CheckResultActivity.class,
                new Intent(app, CheckResultActivity.class).putExtra("title", "垃圾清理")).setup().get();
        assertEquals("垃圾清理", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());

        RecyclerView rv = activity.findViewById(R.id.rv);
        List<CheckResultBean> rows = ((FunctionsAdapter) rv.getAdapter()).getData();
        String[] titles = {"一键加速", "微信清理", "一键降温", "电池修复", "系统优化", "网络增强", "手机检测"};
        assertEquals(titles.length, rows.size());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], rows.get(i).getTitle());

        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        assertEquals("立即加速", ((TextView) first.itemView.findViewById(R.id.tv_clear)).getText().toString());
        first.itemView.performClick();
        assertEquals(CleanCacheActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
