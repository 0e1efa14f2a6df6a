/*
 * Binds a function card: icon, title and background come from the FunctionBean. The description
 * goes into a SpannableTextView, which draws the item's highlight text within it in the app's
 * orange color.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.model.entity.FunctionBean;
import com.welrazo.jiasu.mvp.ui.widget.SpannableTextView;

import java.util.List;

public class Adapter1 extends BaseQuickAdapter<FunctionBean,BaseViewHolder> {



    public Adapter1(int layoutResId, @Nullable List<FunctionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionBean item) {

        // Image, title and row background are set in one chained call on the holder.
        helper.setImageResource(R.id.img,item.getResId()).setText(R.id.tv_1,item.getTitle()).
                setBackgroundRes(R.id.ll_root,item.getBgId());
        SpannableTextView textView = helper.getView(R.id.tv_2);

        // Passes the full description, the part to colour, the orange from resources and the value
        // 10 to the widget in that order.
        textView.setSpecifiedTextsColor(
                item.getDes(),
                item.getHighText(),
                ContextCompat.getColor(mContext, R.color.color_orange),
                10);

    }

}
