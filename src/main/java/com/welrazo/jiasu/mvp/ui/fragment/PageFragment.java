/*
 * Shows one static intro page: getInstance packs a title, description and image resource into the
 * fragment arguments, and initData reads them back into the three views bound by
 * PageFragment_ViewBinding. It has no presenter.
 */
package com.welrazo.jiasu.mvp.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.VBBaseFragment;
import com.jess.arms.mvp.IPresenter;

/**
 * 介绍页
 */

public class PageFragment extends VBBaseFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.img)
    ImageView mImg;

    private String mTitle;
    private String mDescription;
    private int mResId;

    /**
     * Title, description and image go into the arguments, which a recreated page keeps. initData
     * then shows them as given.
     */
    public static PageFragment getInstance(String title, String description, int resId) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("resId", resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on the fragment being built through getInstance; without arguments,
        // getArguments() returns null and these reads fail.
        mTitle = getArguments().getString("title");
        mDescription = getArguments().getString("description");
        mResId = getArguments().getInt("resId");
        mTvTitle.setText(mTitle);
        mTvDes.setText(mDescription);
        mImg.setImageResource(mResId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page;
    }

    @Override
    protected IPresenter initPresenter() {
        // No presenter is needed, because the page only displays its arguments.
        return null;
    }

}
