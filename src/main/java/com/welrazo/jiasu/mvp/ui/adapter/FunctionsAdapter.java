/*
 * Binds check results into the fixed item_result layout: a title, two description lines with their
 * icons, and the clear button's text.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.model.entity.CheckResultBean;

import java.util.List;

public class FunctionsAdapter extends BaseQuickAdapter<CheckResultBean,BaseViewHolder> {


    /**
     * The layout is fixed, so callers pass only the data list.
     */
    public FunctionsAdapter(List<CheckResultBean> functions) {
        super(R.layout.item_result,functions);

    }

    @Override
    protected void convert(BaseViewHolder helper, CheckResultBean item) {
        // Each text and image field maps one-to-one from the CheckResultBean.
        helper.setText(R.id.tv_title,item.getTitle()).setText(R.id.tv_1,item.getDes1()).setText(R.id.tv_2,item.getDes2()).
                setImageResource(R.id.img_1,item.getResId1()).setImageResource(R.id.img_2,item.getResId2()).
                setText(R.id.tv_clear,item.getClearTitle());

    }
}
