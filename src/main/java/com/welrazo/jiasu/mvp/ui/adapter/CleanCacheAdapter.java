/*
 * Binds one app row of the cache-cleaning list: name, a fixed suggestion text and the cache size
 * formatted by UnitUtils. It also shows the icon rebuilt from its stored string and a checkbox
 * whose image follows the item's selected flag.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.DrawableUtils;
import com.welrazo.jiasu.app.utils.UnitUtils;
import com.welrazo.jiasu.mvp.model.entity.AppInfo;

import java.util.List;

public class CleanCacheAdapter extends BaseQuickAdapter<AppInfo,BaseViewHolder> {




    public CleanCacheAdapter(int layoutResId, @Nullable List<AppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        // The child checkbox is always shown and the row arrow hidden, so these rows act as
        // selectable entries. getCache is passed to UnitUtils.bytes2kb with true, and getAppIcon
        // is turned into a Drawable by DrawableUtils.
        helper.setText(R.id.tv_title,item.getAppName()).
                setText(R.id.tv_des, "建议清理").
                setText(R.id.tv_cache, UnitUtils.bytes2kb(true, item.getCache())).
                setVisible(R.id.img_cb_child, true).
                setVisible(R.id.img_row_child, false).
                setImageDrawable(R.id.img, DrawableUtils.StringToDrawable(item.getAppIcon())).
                setImageResource(R.id.img_cb_child,item.isSelected()?
                        R.mipmap.ic_cb_selected : R.mipmap.ic_weixin_pic_unselected);

    }

}
