/*
 * Binds the views of MobileInfoActivity's layout to its fields by id and clears them again on
 * unbind. A binder holds its target until unbind is called. After that the fields are null and a
 * second unbind throws, so unbind must be called exactly once, after the views are no longer used.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;

public class MobileInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it also serves as the already-unbound marker.
     */
    private MobileInfoActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set or
     * the lookups below fail.
     */
    public MobileInfoActivity_ViewBinding(MobileInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException naming the field when the id is missing from
     * source. The typed variant also fails when the view has a different class, so the layout and
     * the field types must match.
     */
    public MobileInfoActivity_ViewBinding(MobileInfoActivity target, View source) {
        this.target = target;

        // Every field set in this block is also nulled in unbind, so adding a binding means adding
        // the matching line there.
        target.imgRepair = Utils.findRequiredViewAsType(source, R.id.img_repair, "field 'imgRepair'", ImageView.class);
        target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'mTvSure'", TextView.class);
        // This one is bound as a plain View with no cast, so the layout may use any widget for
        // this id.
        target.mBtnCheck = Utils.findRequiredView(source, R.id.btnCheck, "field 'mBtnCheck'");
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'mTvProgress'", TextView.class);
        target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
        target.mTvMobileName = Utils.findRequiredViewAsType(source, R.id.tvMobileName, "field 'mTvMobileName'", TextView.class);
        target.mTvMobileVersion = Utils.findRequiredViewAsType(source, R.id.tvMobileVersion, "field 'mTvMobileVersion'", TextView.class);
        target.mTvMobileCache = Utils.findRequiredViewAsType(source, R.id.tvMobileCache, "field 'mTvMobileCache'", TextView.class);
        target.mTvMobileArea = Utils.findRequiredViewAsType(source, R.id.tvMobileArea, "field 'mTvMobileArea'", TextView.class);
        target.mTvDianchidianliang = Utils.findRequiredViewAsType(source, R.id.tvDianchidianliang, "field 'mTvDianchidianliang'", TextView.class);
        target.mTvGusuanrongliang = Utils.findRequiredViewAsType(source, R.id.tvGusuanrongliang, "field 'mTvGusuanrongliang'", TextView.class);
        target.mTvDianchizhaungtai = Utils.findRequiredViewAsType(source, R.id.tvDianchizhaungtai, "field 'mTvDianchizhaungtai'", TextView.class);
        target.mTvDianchiwendu = Utils.findRequiredViewAsType(source, R.id.tvDianchiwendu, "field 'mTvDianchiwendu'", TextView.class);
        target.mTvDianchidianya = Utils.findRequiredViewAsType(source, R.id.tvDianchidianya, "field 'mTvDianchidianya'", TextView.class);
        target.mTvDianchishejirongliang = Utils.findRequiredViewAsType(source, R.id.tvDianchishejirongliang, "field 'mTvDianchishejirongliang'", TextView.class);
        target.mTvDianchiPinpai = Utils.findRequiredViewAsType(source, R.id.tvDianchiPinpai, "field 'mTvDianchiPinpai'", TextView.class);
        target.mTvYingjianCPU = Utils.findRequiredViewAsType(source, R.id.tvYingjianCPU, "field 'mTvYingjianCPU'", TextView.class);
        target.mTvYingjianHeshu = Utils.findRequiredViewAsType(source, R.id.tvYingjianHeshu, "field 'mTvYingjianHeshu'", TextView.class);
        target.mTvYingjianYunxingneicun = Utils.findRequiredViewAsType(source, R.id.tvYingjianYunxingneicun, "field 'mTvYingjianYunxingneicun'", TextView.class);
        target.mTvYingjianShoujicunchu = Utils.findRequiredViewAsType(source, R.id.tvYingjianShoujicunchu, "field 'mTvYingjianShoujicunchu'", TextView.class);
        target.mTvPingmuchicun = Utils.findRequiredViewAsType(source, R.id.tvPingmuchicun, "field 'mTvPingmuchicun'", TextView.class);
        target.mTvPingmufenbianlv = Utils.findRequiredViewAsType(source, R.id.tvPingmufenbianlv, "field 'mTvPingmufenbianlv'", TextView.class);
        target.mTvWangluoleixing = Utils.findRequiredViewAsType(source, R.id.tvWangluoleixing, "field 'mTvWangluoleixing'", TextView.class);
        target.mTvWangluoIP = Utils.findRequiredViewAsType(source, R.id.tvWangluoIP, "field 'mTvWangluoIP'", TextView.class);
        target.mTvWangluoZiguanyanma = Utils.findRequiredViewAsType(source, R.id.tvWangluoZiguanyanma, "field 'mTvWangluoZiguanyanma'", TextView.class);
        target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'mTvPercent'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.infoBanner = Utils.findRequiredViewAsType(source, R.id.info_banner, "field 'infoBanner'", FrameLayout.class);
        target.mLlAnim = Utils.findRequiredViewAsType(source, R.id.llAnim, "field 'mLlAnim'", LinearLayout.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        MobileInfoActivity target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views, so the fields must
        // not be used after unbind.
        target.imgRepair = null;
        target.mTvSure = null;
        target.mBtnCheck = null;
        target.mTvProgress = null;
        target.mImg1 = null;
        target.mTv1 = null;
        target.mTvMobileName = null;
        target.mTvMobileVersion = null;
        target.mTvMobileCache = null;
        target.mTvMobileArea = null;
        target.mTvDianchidianliang = null;
        target.mTvGusuanrongliang = null;
        target.mTvDianchizhaungtai = null;
        target.mTvDianchiwendu = null;
        target.mTvDianchidianya = null;
        target.mTvDianchishejirongliang = null;
        target.mTvDianchiPinpai = null;
        target.mTvYingjianCPU = null;
        target.mTvYingjianHeshu = null;
        target.mTvYingjianYunxingneicun = null;
        target.mTvYingjianShoujicunchu = null;
        target.mTvPingmuchicun = null;
        target.mTvPingmufenbianlv = null;
        target.mTvWangluoleixing = null;
        target.mTvWangluoIP = null;
        target.mTvWangluoZiguanyanma = null;
        target.mTvPercent = null;
        target.mTitleBar = null;
        target.infoBanner = null;
        target.mLlAnim = null;
        target.mTvStatus = null;
    }
}
