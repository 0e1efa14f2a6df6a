/*
 * Binds each WechatParent to a row with title, time, a parent checkbox and a nested RecyclerView
 * of its WechatChild items, building a new WechatChildAdapter on every bind. The static
 * PageModel.TYPE picks the child layout: "file" gives a vertical list, and anything else gives a
 * four-column grid. Selection lives on the parent and child objects, so a rebind reads it back.
 * The parent box sets every child, while a child tap in edit mode toggles that child and
 * recomputes the parent. Taps are reported to the IFileListener with the parent's adapter position
 * and, for children, the child index.
 */
package com.welrazo.jiasu.mvp.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.DisplayUtils;
import com.welrazo.jiasu.iinterface.IFileListener;
import com.welrazo.jiasu.mvp.model.PageModel;
import com.welrazo.jiasu.mvp.model.entity.WechatChild;
import com.welrazo.jiasu.mvp.model.entity.WechatParent;

import java.util.List;

public class WechatParentAdapter extends BaseQuickAdapter<WechatParent, BaseViewHolder> {

    /**
     * Called on every parent, child and empty-area tap with no null check, so the constructor must
     * receive a non-null listener.
     */
    private IFileListener mListener;

    public WechatParentAdapter(int layoutResId, List<WechatParent> data, IFileListener mListener) {
        super(layoutResId, data);
        this.mListener = mListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatParent item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getTime());
        LinearLayout llCb = helper.getView(R.id.ll_cb_parent);
        ImageView imgCb = helper.getView(R.id.img_cb_parent);
        // Restores the parent box from the model on each bind, because a recycled row may still
        // carry another item's state.
        llCb.setSelected(item.isSelected);
        if (item.isCanEdit()) {
            imgCb.setVisibility(View.VISIBLE);
        } else {
            imgCb.setVisibility(View.GONE);
        }

        RecyclerView rv = helper.getView(R.id.rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);

        // The cast requires img_cb_parent to sit inside a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgCb.getLayoutParams();

        int layoutId;
        RecyclerView.LayoutManager layoutManager;
        // The comparison is exact and case-sensitive. For example, TYPE "file" gives a 13 dp right
        // margin and a vertical list, and any other value gives 6 dp and rows of 4 children.
        if (PageModel.TYPE.equals("file")) {
            layoutId = R.layout.item_wechat_child_file;
            layoutManager = new LinearLayoutManager(mContext);
            lp.rightMargin = DisplayUtils.dip2px(13);
        } else {
            layoutId = R.layout.item_wechat_child;
            lp.rightMargin = DisplayUtils.dip2px(6);
            layoutManager = new GridLayoutManager(mContext, 4);
        }
        // The child adapter wraps the same list object as the parent item, so changes made on
        // either side are seen by both.
        WechatChildAdapter adapter = new WechatChildAdapter(layoutId, item.getList());
        adapter.setShowAll(false);
        adapter.setCanEdit(item.isCanEdit());
        rv.setAdapter(adapter);
        rv.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // clickChild runs first with forceSelect false, so the listener receives the
                // child's state after any toggle; outside edit mode the state is left as it was.
                clickChild(baseQuickAdapter, helper, item, i, false);
                mListener.onChildClick(item.getList().get(i).isSelected(), helper.getLayoutPosition(),i);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        llCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the parent copies its new state to every child. For example, three
                // unselected children all become selected on one tap, and an empty list changes
                // only the parent.
                llCb.setSelected(!llCb.isSelected());
                item.setSelected(llCb.isSelected());
                for (int i = 0; i < item.getList().size(); i++) {
                    item.getList().get(i).setSelected(llCb.isSelected());
                }
                // Redraws the child list before the listener is told, reusing the same list
                // instance.
                adapter.setNewData(item.getList());
                mListener.onParentClick(llCb.isSelected(), helper.getLayoutPosition());
            }
        });

        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // An ACTION_UP that reaches the RecyclerView's own listener is reported as an
                // empty-area tap; returning false leaves the event to RecyclerView's normal
                // handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    if (view.getId() != 0) {
                        mListener.onSpaceClick();
                    }
                return false;
            }
        });
    }

    /**
     * In edit mode this toggles child i. Otherwise it only forces child i on, and only when
     * forceSelect is true. The parent is marked selected exactly when every child is selected. An
     * empty list counts as all selected, because the loop never clears allSelected.
     */
    private void clickChild(BaseQuickAdapter baseQuickAdapter, BaseViewHolder helper, WechatParent item, int i, boolean forceSelect) {
        if (item.isCanEdit()) {
            item.getList().get(i).setSelected(!item.getList().get(i).isSelected());

            boolean allSelected = true;
            // The loop does not stop at the first unselected child; it only keeps allSelected
            // false.
            for (int j = 0; j < item.getList().size(); j++) {
                if (!item.getList().get(j).isSelected()) {
                    allSelected = false;
                }
            }
            item.setSelected(allSelected);
            // Refreshes the parent row so its checkbox matches allSelected. That rebind builds a
            // fresh child adapter.
            setData(helper.getLayoutPosition(), item);
        } else {
            if (forceSelect) {
                item.getList().get(i).setSelected(true);

                boolean allSelected = true;
                for (int j = 0; j < item.getList().size(); j++) {
                    if (!item.getList().get(j).isSelected()) {
                        allSelected = false;
                    }
                }
                item.setSelected(allSelected);
                setData(helper.getLayoutPosition(), item);
            }
        }
        // Always re-sets the child list, even when the non-edit branch changed nothing, so the
        // clicked child redraws.
        baseQuickAdapter.setNewData(item.getList());

    }
}
