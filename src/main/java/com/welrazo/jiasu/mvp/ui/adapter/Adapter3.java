/*
 * Binds a function card with icon, title, description, a button whose text and background come
 * from the item, and a tag label shown only when the item's flag is set.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.model.entity.FunctionBean;

import java.util.List;

public class Adapter3 extends BaseQuickAdapter<FunctionBean,BaseViewHolder> {



    public Adapter3(int layoutResId, @Nullable List<FunctionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {
        // Every call returns the holder, so the view updates chain; tv_3 takes both its text and
        // its background from the item, and tv_tag's visibility comes from isShowTag.
        helper.setImageResource(R.id.img,item.getResId()).
                setText(R.id.tv_1,item.getTitle()).
                setText(R.id.tv_2,item.getDes()).
                setText(R.id.tv_3,item.getBtnText()).
                setText(R.id.tv_tag,item.getTag()).
                setBackgroundRes(R.id.tv_3,item.getBtnId()).
                setBackgroundRes(R.id.ll_root,item.getBgId()).
                setVisible(R.id.tv_tag,item.isShowTag());

    }

}
