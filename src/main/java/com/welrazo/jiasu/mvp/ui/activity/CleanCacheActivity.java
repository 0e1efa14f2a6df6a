/*
 * Lists installed packages that have data in their per-package cache folder on external storage.
 * For each selected package it empties that folder and asks the system to kill the package's
 * background processes. Scanning and cleaning plug into the list, selection and timing flow of
 * CleanListActivity.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.utils.DrawableUtils;
import com.welrazo.jiasu.mvp.model.entity.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一键加速：已安装应用存在 Android/data/包名/cache 下的缓存，清理选中应用的缓存并结束其后台进程
 */
public class CleanCacheActivity extends CleanListActivity {

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_clean_cache;
    }

    @Override
    String getTitleText() {
        return "一键加速";
    }

    @Override
    String getTimeKey() {
        return "last_yijianjiasu_time";
    }

    @Override
    List<AppInfo> scan() {
        PackageManager pm = getPackageManager();
        List<AppInfo> list = new ArrayList<>();
        // Only packages whose measured cache length is positive become rows. Each row starts
        // selected through newItem and carries the app label and its icon converted to a String.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            long cache = FileUtils.getLength(cacheDir(info.packageName));
            if (cache > 0) {
                AppInfo item = newItem(info.applicationInfo.loadLabel(pm).toString(), info.packageName, cache);
                item.setAppIcon(DrawableUtils.DrawableToString(info.applicationInfo.loadIcon(pm)));
                list.add(item);
            }
        }
        return list;
    }

    @Override
    void clean(AppInfo item) {
        // This deletes the folder's contents, not the folder itself. killBackgroundProcesses needs
        // the KILL_BACKGROUND_PROCESSES permission.
        FileUtils.deleteAllInDir(cacheDir(item.getPackageName()));
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).killBackgroundProcesses(item.getPackageName());
    }

    private static File cacheDir(String packageName) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache");
    }
}
