/*
 * Binds each settings menu entry's name and icon resource into one row.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MenuInfo;

import java.util.List;

public class MineSettingAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {



    public MineSettingAdapter(int layoutResId, @Nullable List<MenuInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        helper.setText(R.id.tv,item.getName()).setImageResource(R.id.img,item.getResId());
    }
}
