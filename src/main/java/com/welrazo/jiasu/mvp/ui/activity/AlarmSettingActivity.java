/*
 * Builds the sound choice from a fixed no-sound entry followed by each notification ringtone
 * title, checks the entry that was saved before, and when an entry is tapped stores its title and
 * closes the screen. No presenter is used; the screen reads and writes preferences directly.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.jess.arms.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒设置：手机的通知铃声加“无铃声”，选中的标题存于 "txsz"
 */
public class AlarmSettingActivity extends VBBaseActivity {

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_alarm_setting;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("提醒设置");
        titleBar.setBackAble(this);

        List<String> sounds = new ArrayList<>();
        // A fixed entry at index 0, which is always there as the fallback used further down.
        sounds.add("无铃声");
        RingtoneManager manager = new RingtoneManager(getApplicationContext());
        manager.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = manager.getCursor();
        while (cursor.moveToNext()) {
            sounds.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
        }
        // The titles are already copied into the list, so the cursor can be closed before the
        // adapter is built.
        cursor.close();

        ListView list = findViewById(R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, sounds));
        // indexOf returns -1 when the saved title no longer exists, for example after a ringtone
        // is removed; Math.max turns that into 0, which checks the no-sound entry. If two titles
        // are the same, the first one is checked.
        list.setItemChecked(Math.max(0, sounds.indexOf(SPUtils.getInstance().getString("txsz", "无铃声"))), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The title is saved, not a URI, so two ringtones with the same title cannot be told
            // apart later.
            SPUtils.getInstance().put("txsz", sounds.get(position));
            finish();
        });
    }
}
