/*
 * Binds function cards with icon, title, description and background, and marks the card selected
 * from the item's flag. Only the first row shows the waiting label. After every bind it re-applies
 * AutoSize's density for the hosting Activity.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.model.entity.FunctionBean;

import java.util.List;

import me.jessyan.autosize.AutoSize;

public class Adapter2 extends BaseQuickAdapter<FunctionBean,BaseViewHolder> {



    public Adapter2(int layoutResId, @Nullable List<FunctionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        helper.setImageResource(R.id.img,item.getResId()).
                setText(R.id.tv,item.getTitle()).
                setText(R.id.tvDes,item.getDes()).
                setVisible(R.id.tv_wait,helper.getLayoutPosition()==0).
                setBackgroundRes(R.id.llRoot,item.getBgId());

        LinearLayout ll = helper.getView(R.id.llRoot);
        // The selected state lets the background react to isShowTag, for example through a
        // selector drawable.
        ll.setSelected(item.isShowTag());
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Re-applies a 360dp width-based design density after each bind; mContext must be an
        // Activity because of the cast.
        AutoSize.autoConvertDensity((Activity) mContext, 360, true);
    }
}
