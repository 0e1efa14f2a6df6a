/*
 * Binds views from a fragment's inflated layout into the fields of TabMineFragment and later
 * clears them. The constructor looks up each id in source, checks it, and stores it on target.
 * unbind nulls the same fields and drops target, so it can succeed only once per binding object.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.jiasu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TabMineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs; null afterwards marks the bindings as already cleared.
     */
    private TabMineFragment target;

    public TabMineFragment_ViewBinding(TabMineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing from source or the
        // view is not of the given class; the quoted field text names the field in that error.
        target.mImgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'mImgUser'", CircleImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
        target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'mTvUserId'", TextView.class);
        target.mImgRegister = Utils.findRequiredViewAsType(source, R.id.imgRegister, "field 'mImgRegister'", ImageView.class);
        target.mTvJinrishouyi = Utils.findRequiredViewAsType(source, R.id.tvJinrishouyi, "field 'mTvJinrishouyi'", TextView.class);
        target.mLlJinrishouyi = Utils.findRequiredViewAsType(source, R.id.llJinrishouyi, "field 'mLlJinrishouyi'", LinearLayout.class);
        target.mLlJinbi = Utils.findRequiredViewAsType(source, R.id.llJinbi, "field 'mLlJinbi'", LinearLayout.class);
        target.mLlMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'mLlMore'", LinearLayout.class);
        target.mTvLeijishouyi = Utils.findRequiredViewAsType(source, R.id.tvLeijishouyi, "field 'mTvLeijishouyi'", TextView.class);
        target.mLlLeijishouyi = Utils.findRequiredViewAsType(source, R.id.llLeijishouyi, "field 'mLlLeijishouyi'", LinearLayout.class);
        target.mTvKetixian = Utils.findRequiredViewAsType(source, R.id.tvKetixian, "field 'mTvKetixian'", TextView.class);
        target.mLlKetixian = Utils.findRequiredViewAsType(source, R.id.llKetixian, "field 'mLlKetixian'", LinearLayout.class);
        // Looked up without a class argument, so only the view's presence is checked, not its
        // type.
        target.mBtnMoney = Utils.findRequiredView(source, R.id.btnMoney, "field 'mBtnMoney'");
        target.mRvChangyonggongneng = Utils.findRequiredViewAsType(source, R.id.rvChangyonggongneng, "field 'mRvChangyonggongneng'", RecyclerView.class);
        target.llUnLogined = Utils.findRequiredViewAsType(source, R.id.llUnLogined, "field 'llUnLogined'", LinearLayout.class);
        // Unlike llUnLogined, this one must be a RelativeLayout in the layout, or the type check
        // fails when binding.
        target.llLogined = Utils.findRequiredViewAsType(source, R.id.llLogined, "field 'llLogined'", RelativeLayout.class);
        target.tvToLogin = Utils.findRequiredViewAsType(source, R.id.tvToLogin, "field 'tvToLogin'", TextView.class);
        target.mRvGengduofuwu = Utils.findRequiredViewAsType(source, R.id.rvGengduofuwu, "field 'mRvGengduofuwu'", RecyclerView.class);
        target.mRvActive = Utils.findRequiredViewAsType(source, R.id.rvActive, "field 'mRvActive'", RecyclerView.class);
        // The field name and the layout id differ here: gMoney is bound from get_money.
        target.gMoney = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'gMoney'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared before any field is nulled,
        // so a second unbind call hits the null check and throws instead of clearing twice.
        TabMineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, so the fragment keeps no references to these
        // views once unbound.
        target.mImgUser = null;
        target.mTvUserName = null;
        target.mTvUserId = null;
        target.mImgRegister = null;
        target.mTvJinrishouyi = null;
        target.mLlJinrishouyi = null;
        target.mLlJinbi = null;
        target.mLlMore = null;
        target.mTvLeijishouyi = null;
        target.mLlLeijishouyi = null;
        target.mTvKetixian = null;
        target.mLlKetixian = null;
        target.mBtnMoney = null;
        target.mRvChangyonggongneng = null;
        target.llUnLogined = null;
        target.llLogined = null;
        target.tvToLogin = null;
        target.mRvGengduofuwu = null;
        target.mRvActive = null;
        target.gMoney = null;
    }
}
