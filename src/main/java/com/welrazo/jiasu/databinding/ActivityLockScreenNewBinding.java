/*
 * Holds the views of the lock screen layout: a content view, the news RecyclerView, its
 * SmartRefreshLayout, and the time and date texts. Each is looked up by id from the root in the
 * constructor.
 */
package com.welrazo.jiasu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrazo.jiasu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_lock_screen_new.
 */
public class ActivityLockScreenNewBinding extends ViewDataBinding {
    public final View llContent;
    public final RecyclerView requestNews;
    public final SmartRefreshLayout srl;
    public final TextView tvTime;
    public final TextView tvDate;

    public ActivityLockScreenNewBinding(View root) {
        llContent = root.findViewById(R.id.ll_content);
        requestNews = root.findViewById(R.id.request_news);
        srl = root.findViewById(R.id.srl);
        tvTime = root.findViewById(R.id.tv_time);
        tvDate = root.findViewById(R.id.tv_date);
    }
}
