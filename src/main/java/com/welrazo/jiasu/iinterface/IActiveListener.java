package com.welrazo.jiasu.iinterface;

import android.view.View;

import com.welrazo.jiasu.mvp.model.entity.minecenter.MineCenterBean;

/**
 * Callback for a tap on one personal area entry, passing the tapped view and its bean.
 */
public interface IActiveListener {

    /**
     * 被点击
     * @param view 被点击的视图
     * @param areaVosBean 选中的那个对象
     */
    void onActiveCallBack(View view, MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean areaVosBean);
}
