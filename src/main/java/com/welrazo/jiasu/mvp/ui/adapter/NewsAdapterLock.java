package com.welrazo.jiasu.mvp.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.model.entity.minecenter.NewsBean;
import com.welrazo.jiasu.mvp.ui.activity.WebMissionActivity;

import java.util.List;

/**
 * 锁屏页的新闻列表：与 NewsAdapter 相同的分组布局，不插广告。
 */
public class NewsAdapterLock extends BaseQuickAdapter<NewsBean.DataBean.ItemGroupsBean, BaseViewHolder> {

    private float padding;

    public void setPadding(float p) {
        this.padding = p;
    }

    public NewsAdapterLock(List<NewsBean.DataBean.ItemGroupsBean> data) {
        super(R.layout.layout_news_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.DataBean.ItemGroupsBean item) {
        RecyclerView rv = helper.getView(R.id.second_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        NewsAdapter2 newsAdapter2 = new NewsAdapter2(item.getItemsGroup());
        rv.setAdapter(newsAdapter2);
        newsAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, WebMissionActivity.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", item.getItemsGroup().get(position).getUrl());
                mContext.startActivity(intent);
            }
        });
    }
}
