/*
 * The lock-screen news list, identical to NewsAdapter with the same data type.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import com.welrazo.jiasu.mvp.model.entity.minecenter.NewsBean;

import java.util.List;

/**
 * 锁屏页的新闻列表：即 NewsAdapter。
 */
public class NewsAdapterLock extends NewsAdapter {

    public NewsAdapterLock(List<NewsBean.DataBean.ItemGroupsBean> data) {
        super(data);
    }
}
