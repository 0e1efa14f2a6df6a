/*
 * Shows the personal centre as a list of two row types: type 0 is an image banner and type 1 a
 * two-column grid backed by a nested ActiveAdapter. Banner clicks and grid clicks share one rule.
 * Items whose login flag is "YES" open the web page only when the app is logged in and otherwise
 * go to login with the same bundle. All other items open the web page directly.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.entity.minecenter.ActiveQuickMultipleEntity;
import com.welrazo.jiasu.mvp.model.entity.minecenter.MineCenterBean;
import com.welrazo.jiasu.mvp.ui.activity.WebActivity;
import com.welrazo.jiasu.mvp.ui.widget.BannerImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class MineActiveAdapter extends BaseMultiItemQuickAdapter<ActiveQuickMultipleEntity, BaseViewHolder> {

    /**
     * Each item type is mapped to its layout here, before any row is bound.
     */
    public MineActiveAdapter(List<ActiveQuickMultipleEntity> data) {
        super(data);
        // 1: active grid, 0: banner
        addItemType(1, R.layout.include_active);
        addItemType(0, R.layout.include_banner);

    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveQuickMultipleEntity item) {
        // mContext must be a VBBaseActivity, since navigation goes through its openActivity and
        // gotoLogin.
        VBBaseActivity activity = (VBBaseActivity)mContext;
        switch (helper.getItemViewType()) {
            case 0:
                Banner banner = helper.getView(R.id.banner);
                List<String> bannerImages = new ArrayList<>();
                // Collects the logos in getBannerData order, so a banner position indexes back
                // into that same list on click.
                for (int i = 0; i <item.getBannerData().size() ; i++) {
                    bannerImages.add(item.getBannerData().get(i).getLogo());
                }
                // The image loader, image list and start are set again on every bind of the banner
                // row.
                banner.setImageLoader(new BannerImageLoader(banner))
                        .setImages(bannerImages).start();
                banner.setOnBannerListener(position -> {
                    // Picks the clicked banner's data by position; its title and jump URL go into
                    // the bundle for the web page.
                    MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean  data =  item.getBannerData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("title",data.getTitle());
                    bundle.putString("url",data.getJumpUrl());
                    bundle.putBoolean("needGotoWeb",true);
                    // The login check runs at click time, so a login made after binding takes
                    // effect.
                    if(data.getLoginFlag().equals("YES")){
                        if(MVPApp.mvpApp.isLogin){
                            activity.openActivity(WebActivity.class, bundle);
                        }else{
                            activity.gotoLogin(bundle);
                        }

                    }else{
                        activity.openActivity(WebActivity.class, bundle);
                    }


                });
                break;
            case 1:
                RecyclerView rv=helper.getView(R.id.rv);
                // Each bind builds a new ActiveAdapter over getActivesData and lays it out in a
                // 2-column grid.
                ActiveAdapter activeAdapter = new ActiveAdapter(R.layout.listitem_active,item.getActivesData());
                rv.setLayoutManager(new GridLayoutManager(mContext,2));
                rv.setAdapter(activeAdapter);

                activeAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // The position indexes getActivesData, the same list the nested adapter
                        // shows, so clicks and cells stay matched.
                        MineCenterBean.PersonalFreeVosBean.PersonalAreaVosBean data = item.getActivesData().get(position);
                        bundle.putString("title",data.getTitle());
                        bundle.putString("url",data.getJumpUrl());
                        bundle.putBoolean("needGotoWeb",true);
                        if(data.getLoginFlag().equals("YES")){
                            if(MVPApp.mvpApp.isLogin){
                                activity.openActivity(WebActivity.class, bundle);
                            }else{
                                activity.gotoLogin(bundle);
                            }
                        }else{
                            activity.openActivity(WebActivity.class, bundle);
                        }

                    }



                });
                break;
        }
    }
}
