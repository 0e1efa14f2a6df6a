/*
 * One row for a multi-type list adapter. getItemType tells the adapter which layout to use, and
 * the row carries either banner items or activity items from the personal-center data. Both lists
 * are mutable references and may both be null; nothing checks that the list matching itemType is
 * set.
 */
package com.welrazo.jiasu.mvp.model.entity.minecenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 活动专区的一行：0 为 banner，1 为活动列表
 */
public class ActiveQuickMultipleEntity implements MultiItemEntity {
    private int itemType;
    private List<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> bannerData;
    private List<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> activesData;

    /**
     * itemType defaults to 0, the banner row, until setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> getBannerData() {
        return bannerData;
    }

    public void setBannerData(List<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> bannerData) {
        this.bannerData = bannerData;
    }

    public List<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> getActivesData() {
        return activesData;
    }

    public void setActivesData(List<MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean> activesData) {
        this.activesData = activesData;
    }
}
