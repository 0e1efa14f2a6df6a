/*
 * Binds function entries with icon, title and a button, then sizes each icon by its adapter
 * position. Sizing happens in onBindViewHolder after the superclass bind, so the sizes apply on
 * top of what convert set.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.DisplayUtils;
import com.welrazo.jiasu.mvp.model.entity.FunctionBean;

import java.util.List;

public class Adapter4 extends BaseQuickAdapter<FunctionBean,BaseViewHolder> {



    public Adapter4(int layoutResId, @Nullable List<FunctionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        // The button tv_2 gets its background from getBtnId and its text from getBtnText.
        helper.setImageResource(R.id.img,item.getResId()).
                setText(R.id.tv_1,item.getTitle()).
                setBackgroundRes(R.id.tv_2,item.getBtnId()).
                setText(R.id.tv_2,item.getBtnText());



    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        ImageView img = helper.getView(R.id.img);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        if (position == 0) {
            layoutParams.width = DisplayUtils.dip2px(25);
            layoutParams.height = DisplayUtils.dip2px(23);
        } else if (position == 1) {
            layoutParams.width = DisplayUtils.dip2px(29);
            layoutParams.height = DisplayUtils.dip2px(23);
        } else if (position == 2) {
            layoutParams.width = DisplayUtils.dip2px(14);
            layoutParams.height = DisplayUtils.dip2px(27);
        }else  if (position == 3) {
            layoutParams.width = DisplayUtils.dip2px(23);
            layoutParams.height = DisplayUtils.dip2px(30);
        }
    }
}
