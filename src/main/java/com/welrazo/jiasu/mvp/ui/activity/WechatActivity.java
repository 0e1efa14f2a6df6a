/*
 * Lists WeChat files in two tabs, grouped by category and modification day, and deletes the
 * selected ones. load rebuilds mList from the DataServer roots through addGroups, the adapter
 * shows the same list, and the adapter's click callbacks only refresh the total and selected
 * sizes. delete removes selected files from disk and from the list, drops groups left empty and
 * reports the freed size.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.DataServer;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.UnitUtils;
import com.welrazo.jiasu.iinterface.IFileListener;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.PageModel;
import com.welrazo.jiasu.mvp.model.entity.WechatChild;
import com.welrazo.jiasu.mvp.model.entity.WechatParent;
import com.welrazo.jiasu.mvp.model.wallpaperservice.memory.WeixinFileSingleton;
import com.welrazo.jiasu.mvp.ui.adapter.WechatParentAdapter;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.jess.arms.mvp.IPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信清理：DataServer 的微信目录下的图片视频（格子）或文件、语音、缓存（列表，PageModel.TYPE 为 "file"），
 * 按类别和日期分组，按组或单个选中，删除选中的文件
 */
public class WechatActivity extends VBBaseActivity implements IFileListener {

    /**
     * Passed to the adapter by reference, so clearing or editing it followed by
     * notifyDataSetChanged updates the list on screen.
     */
    private final List<WechatParent> mList = new ArrayList<>();
    private WechatParentAdapter mAdapter;
    private TextView mTvPic;
    private TextView mTvFile;
    private TextView mTvSize;

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_wechat;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("微信清理");
        titleBar.setBackAble(this);
        mTvPic = findViewById(R.id.tvPic);
        mTvFile = findViewById(R.id.tvFile);
        mTvSize = findViewById(R.id.tvSize);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WechatParentAdapter(R.layout.item_wechat_parent, mList, this);
        rv.setAdapter(mAdapter);
        mTvPic.setOnClickListener(view -> load("pic"));
        mTvFile.setOnClickListener(view -> load("file"));
        findViewById(R.id.btnDelete).setOnClickListener(view -> delete());
        // Opens on the picture tab.
        load("pic");
    }

    private void load(String type) {
        // Sets the shared PageModel.TYPE to the chosen tab before rebuilding.
        PageModel.TYPE = type;
        mTvPic.setTextColor(type.equals("pic") ? 0xFF4D90FE : 0xFF666666);
        mTvFile.setTextColor(type.equals("file") ? 0xFF4D90FE : 0xFF666666);
        // The list is rebuilt from disk on every tab switch, so earlier selections are lost.
        mList.clear();
        if (type.equals("pic")) {
            addGroups("图片", WeixinFileSingleton.IMG, DataServer.getRootPicPath());
            addGroups("视频", WeixinFileSingleton.VIDEO, DataServer.getRootPicPath());
        } else {
            addGroups("文件", WeixinFileSingleton.FILE, DataServer.getRootFilePath(), DataServer.getRootFilePath2());
            addGroups("语音", WeixinFileSingleton.VOICE, DataServer.getRootFilePath(), DataServer.getRootFilePath2());
            // A null type collects every file under the cache root.
            addGroups("缓存", null, DataServer.getRootCachePath());
        }
        mAdapter.notifyDataSetChanged();
        showSize();
    }

    /**
     * 每个修改日期一组，新的在前；type 为 null 时收录全部文件
     */
    private void addGroups(String title, String[] type, String... roots) {
        // Zero-padded year-month-day strings sort the same as dates, so reverse key order puts the
        // newest day first.
        Map<String, List<WechatChild>> days = new TreeMap<>(Collections.reverseOrder());
        for (String root : roots) {
            // The true flag lists subdirectories recursively; only files whose names match pass
            // the filter.
            for (File file : FileUtils.listFilesInDirWithFilter(root, f -> f.isFile() && matches(f, type), true)) {
                String day = TimeUtils.millis2String(file.lastModified(), "yyyy-MM-dd");
                if (!days.containsKey(day)) days.put(day, new ArrayList<>());
                days.get(day).add(new WechatChild(file.getPath(), file.length()));
            }
        }
        for (Map.Entry<String, List<WechatChild>> entry : days.entrySet()) {
            // One group per day, in map order, each titled with the category.
            mList.add(new WechatParent(title, entry.getKey(), true, entry.getValue()));
        }
    }

    /**
     * A case-sensitive suffix test against each entry of type; null accepts every file.
     */
    private static boolean matches(File file, String[] type) {
        if (type == null) return true;
        for (String t : type) {
            if (file.getName().endsWith(t)) return true;
        }
        return false;
    }

    /**
     * With selectedOnly false this is the total of every listed file.
     */
    private long sum(boolean selectedOnly) {
        long size = 0;
        for (WechatParent parent : mList) {
            for (WechatChild child : parent.getList()) {
                if (child.isSelected() || !selectedOnly) size += child.getSize();
            }
        }
        return size;
    }

    private void showSize() {
        mTvSize.setText("共" + UnitUtils.bytes2kb(true, sum(false)) + "，已选" + UnitUtils.bytes2kb(true, sum(true)));
    }

    private void delete() {
        // Measured before deleting, since the loop below empties the selection.
        long size = sum(true);
        // Iterators allow removing children and groups while walking the list.
        Iterator<WechatParent> parents = mList.iterator();
        while (parents.hasNext()) {
            List<WechatChild> children = parents.next().getList();
            Iterator<WechatChild> it = children.iterator();
            while (it.hasNext()) {
                WechatChild child = it.next();
                if (child.isSelected()) {
                    FileUtils.delete(child.getPath());
                    // The entry leaves the list whatever FileUtils.delete returned.
                    it.remove();
                }
            }
            // Days with no files left are dropped so no empty header remains.
            if (children.isEmpty()) parents.remove();
        }
        mAdapter.notifyDataSetChanged();
        showSize();
        ToastUtils.showShort("已清理" + UnitUtils.bytes2kb(true, size));
    }

    @Override
    public void onParentClick(boolean check, int position) {
        // Both click callbacks only recompute the size text.
        showSize();
    }

    @Override
    public void onChildClick(boolean check, int parentPosition, int childPosition) {
        showSize();
    }

    @Override
    public void onSpaceClick() {
    }
}
