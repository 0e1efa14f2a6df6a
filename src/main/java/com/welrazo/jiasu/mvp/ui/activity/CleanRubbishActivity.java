/*
 * Treats APK files found on storage, plus this app's internal and external cache folders, as rows
 * in the CleanListActivity flow. mFiles remembers which files each row stands for, so clean
 * deletes exactly those. showSize also stores the size of all remaining rows under
 * Configs.PHONE_RUBBISH_SIZE.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.mvp.base.Configs;
import com.welrazo.jiasu.mvp.model.entity.AppInfo;
import com.welrazo.jiasu.mvp.model.wallpaperservice.memory.EasyMemoryMod;
import com.welrazo.jiasu.mvp.model.wallpaperservice.memory.PhoneFileSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 垃圾清理：存储卡上的安装包和本应用的缓存，垃圾大小（MB）存在 Configs.PHONE_RUBBISH_SIZE
 */
public class CleanRubbishActivity extends CleanListActivity {

    /**
     * This map is filled only by add during scan. clean looks items up here, so it works only for
     * rows that this scan created.
     */
    private final Map<AppInfo, File[]> mFiles = new HashMap<>();

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_clean_rubbish;
    }

    @Override
    String getTitleText() {
        return "垃圾清理";
    }

    @Override
    String getTimeKey() {
        return "last_lajiqingli_time";
    }

    @Override
    List<AppInfo> scan() {
        List<AppInfo> list = new ArrayList<>();
        for (File apk : PhoneFileSingleton.getIntance().getApkFiles()) {
            add(list, apk.getName(), apk.length(), apk);
        }
        File cache = getCacheDir(), externalCache = getExternalCacheDir();
        // Both cache folders form a single row whose size is their sum. Cleaning that row deletes
        // both folders.
        add(list, "缓存垃圾", EasyMemoryMod.getFolderSize(cache) + EasyMemoryMod.getFolderSize(externalCache), cache, externalCache);
        return list;
    }

    private void add(List<AppInfo> list, String name, long size, File... files) {
        // Files or folders with a total of zero bytes get no row and no map entry.
        if (size > 0) {
            AppInfo item = newItem(name, null, size);
            mFiles.put(item, files);
            list.add(item);
        }
    }

    @Override
    void clean(AppInfo item) {
        for (File file : mFiles.get(item)) {
            FileUtils.delete(file);
        }
    }

    @Override
    void showSize() {
        super.showSize();
        long total = 0;
        for (AppInfo item : mList) {
            total += item.getCache();
        }
        // Counts every row, selected or not, and stores whole megabytes. For example, 5,767,168
        // bytes gives 5, and anything under 1 MB gives 0.
        SPUtils.getInstance().put(Configs.PHONE_RUBBISH_SIZE, (int) (total / 1024 / 1024));
    }
}
