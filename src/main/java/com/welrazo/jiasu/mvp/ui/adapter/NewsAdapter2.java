/*
 * Binds one news item: up to three thumbnail images, title, source and the date part of its
 * timestamp. The three image views are cleared before every bind, and only as many are filled as
 * the item has images.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.model.entity.minecenter.NewsBean;

import java.util.List;

public class NewsAdapter2 extends BaseQuickAdapter<NewsBean.DataBean.ItemGroupsBean.ItemsGroupBean, BaseViewHolder> {



    public NewsAdapter2(List<NewsBean.DataBean.ItemGroupsBean.ItemsGroupBean> data) {
        super(R.layout.layout_news_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.DataBean.ItemGroupsBean.ItemsGroupBean item) {
        ImageView img1 = helper.getView(R.id.img_1);
        ImageView img2 = helper.getView(R.id.img_2);
        ImageView img3 = helper.getView(R.id.img_3);
        // Only lists of 1 to 3 images load anything. An empty list or one longer than 3 loads no
        // image, and slots beyond the list size are emptied, so a recycled row keeps no earlier
        // item's pictures.
        Glide.with(mContext).clear(img1);
        Glide.with(mContext).clear(img2);
        Glide.with(mContext).clear(img3);
        // getImgArr must not be null; its size picks how many slots are filled, in order from
        // img_1.
        int size = item.getImgArr().size();
        switch (size){
            case 1:
                Glide.with(mContext).load(item.getImgArr().get(0)).into(img1);
                break;
            case 2:
                Glide.with(mContext).load(item.getImgArr().get(0)).into(img1);
                Glide.with(mContext).load(item.getImgArr().get(1)).into(img2);
                break;
            case 3:
                Glide.with(mContext).load(item.getImgArr().get(0)).into(img1);
                Glide.with(mContext).load(item.getImgArr().get(1)).into(img2);
                Glide.with(mContext).load(item.getImgArr().get(2)).into(img3);

                break;
        }
        // Only the text before the first space is shown: a value with a time part after a space
        // shows just its date part, and a value with no space shows in full.
        String[] date = item.getDate().split(" ");
        helper.setText(R.id.news_title,item.getTopic()).setText(R.id.news_user,item.getSource()).setText(R.id.news_time,date[0]);
    }

}
