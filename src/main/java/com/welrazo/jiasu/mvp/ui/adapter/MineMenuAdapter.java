package com.welrazo.jiasu.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MineCenterBean;

import java.util.List;

/**
 * Binds each personal-service menu entry: the title text, plus the logo loaded by Glide into the
 * icon.
 */
public class MineMenuAdapter extends BaseQuickAdapter<MineCenterBean.PersonalServiceVosBean, BaseViewHolder> {



    public MineMenuAdapter(int layoutResId, @Nullable List<MineCenterBean.PersonalServiceVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCenterBean.PersonalServiceVosBean item) {
        helper.setText(R.id.tv,item.getTitle());
        // The logo value is passed as it is to Glide, and the load is tied to mContext.
        Glide.with(mContext).load(item.getLogo()).into((ImageView)helper.getView(R.id.img));
    }
}
