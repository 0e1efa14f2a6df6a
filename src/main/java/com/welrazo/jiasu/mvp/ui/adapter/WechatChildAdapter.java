/*
 * Binds a WeChat file either as an image tile loaded with Glide or as a name-and-size row, picked
 * by the layout id, plus a checkbox shown only in edit mode. It can also cap how many items it
 * shows.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.UnitUtils;
import com.welrazo.jiasu.mvp.model.entity.WechatChild;

import java.io.File;
import java.util.List;

/**
 * 微信文件：item_wechat_child 为图片格子，item_wechat_child_file 为文件行。
 */
public class WechatChildAdapter extends BaseQuickAdapter<WechatChild, BaseViewHolder> {

    /**
     * Cap on shown items while mShowAll is false.
     */
    private static final int MAX_SHOW = 8;

    /**
     * Kept to choose which binding convert uses.
     */
    private final int mLayoutResId;
    private boolean mShowAll = true;
    private boolean mCanEdit;

    public WechatChildAdapter(int layoutResId, List<WechatChild> data) {
        super(layoutResId, data);
        mLayoutResId = layoutResId;
    }

    public void setShowAll(boolean showAll) {
        mShowAll = showAll;
    }

    public void setCanEdit(boolean canEdit) {
        mCanEdit = canEdit;
    }

    @Override
    public int getItemCount() {
        // When collapsed, 20 items show as 8 and 5 items stay 5.
        int count = super.getItemCount();
        return mShowAll ? count : Math.min(count, MAX_SHOW);
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatChild item) {
        // Only the file-row layout gets name and size; any other layout is treated as an image
        // tile.
        if (mLayoutResId == R.layout.item_wechat_child_file) {
            helper.setText(R.id.tv_file_name, new File(item.getPath()).getName())
                    .setText(R.id.tv_file_size, UnitUtils.bytes2kb(true, item.getSize()));
        } else {
            ImageView img = helper.getView(R.id.img_file);
            Glide.with(mContext).load(item.getPath()).into(img);
        }
        ImageView imgCb = helper.getView(R.id.img_cb_child);
        imgCb.setImageResource(item.isSelected() ? R.mipmap.ic_cb_selected : R.mipmap.ic_weixin_pic_unselected);
        // GONE, so the tile takes no space for the checkbox outside edit mode.
        imgCb.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
    }
}
