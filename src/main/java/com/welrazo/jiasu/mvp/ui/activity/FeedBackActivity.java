/*
 * Shows a fixed list of feedback topics. A tap opens FeedbackInfoActivity with the topic text as
 * the "title" extra.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.jess.arms.mvp.IPresenter;

/**
 * 使用反馈：反馈主题列表，点选后填写内容
 */
public class FeedBackActivity extends VBBaseActivity {

    /**
     * ListView positions equal indexes into this array, and the click handler relies on that to
     * read the chosen topic.
     */
    private static final String[] TOPICS = {"清理不干净", "手机发热耗电", "广告太多", "功能建议", "其他问题"};

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("使用反馈");
        titleBar.setBackAble(this);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TOPICS));
        // Uses startActivity directly, so this list stays open under the detail page.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, FeedbackInfoActivity.class).putExtra("title", TOPICS[position])));
    }
}
