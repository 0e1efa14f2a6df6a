package com.welrazo.jiasu.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.LegalUtils;
import com.welrazo.jiasu.mvp.model.advance.NewBannerAdModel;
import com.welrazo.jiasu.mvp.model.entity.minecenter.NewsBean;
import com.welrazo.jiasu.mvp.ui.activity.WebMissionActivity;

import java.util.List;

import me.jessyan.autosize.AutoSize;

/**
 * Binds news groups, each row holding a nested list of news items whose clicks open the item URL
 * in WebMissionActivity. Even rows other than the first also get a banner ad when
 * LegalUtils.isHiddenAd() is false. Ad types alternate between 1 and 2 through a stored
 * preference. setPadding must be called before binding for the ads to use it.
 */
public class NewsAdapter extends BaseQuickAdapter<NewsBean.DataBean.ItemGroupsBean, BaseViewHolder> {

    /**
     * Margin value handed to every banner ad load; it stays 0 until setPadding is called.
     */
    private float padding;

    public void setPadding(float p) {
        this.padding = p;
    }

    public NewsAdapter(List<NewsBean.DataBean.ItemGroupsBean> data) {
        super(R.layout.layout_news_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.DataBean.ItemGroupsBean item) {

        FrameLayout frameLayout = helper.getView(R.id.frameRight);
        // A recycled row drops the ad it held before.
        frameLayout.removeAllViews();
        // Ads go on layout positions 2, 4, 6 and so on; position 0 and odd positions never get
        // one.
        if(!LegalUtils.isHiddenAd() && helper.getLayoutPosition() % 2 == 0 && helper.getLayoutPosition() != 0 ){

            // Reads the stored type (1 if none) and stores the other one, so successive ad rows
            // alternate: the first uses 1, the next 2, then 1 again, even across restarts.
            int bannerType = SPUtils.getInstance().getInt("last_banner",1);
            if( bannerType == 1 ){
                SPUtils.getInstance().put("last_banner",2);
            }else {
                SPUtils.getInstance().put("last_banner",1);
            }
            // mContext must be an Activity because of the cast.
            NewBannerAdModel newBannerAdModel = new NewBannerAdModel((Activity) mContext);
            newBannerAdModel.loadBanner(bannerType,frameLayout,padding);
        }


        RecyclerView rv=helper.getView(R.id.second_list);
        // Each bind gives the nested list a new layout manager and a new NewsAdapter2 over this
        // group's items.
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        NewsAdapter2 newsAdapter2 = new NewsAdapter2(item.getItemsGroup());

        rv.setAdapter(newsAdapter2);

        newsAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title","新闻");
                // The click position indexes the same getItemsGroup list the nested adapter shows;
                // the title is a fixed news label.
                bundle.putString("url",item.getItemsGroup().get(position).getUrl());
                openActivity(
                        WebMissionActivity.class, bundle);
            }
        });



    }

    /**
     * Starts c from mContext, adding the bundle's extras only when the bundle is not null.
     */
    private void openActivity(Class<?> c, @Nullable Bundle bundle) {
        Intent intent = new Intent(mContext, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Re-applies a 360dp width-based design density after each bind; mContext must be an
        // Activity.
        AutoSize.autoConvertDensity((Activity) mContext, 360, true);
    }

}
