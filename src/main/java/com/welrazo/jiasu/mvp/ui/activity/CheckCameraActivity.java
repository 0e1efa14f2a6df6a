/*
 * Sets up the run texts, then lists every installed package that requests the camera permission
 * and shows how many were found.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.welrazo.jiasu.R;

import java.util.Arrays;

/**
 * 摄像头检测：列出申请了摄像头权限的已安装应用
 */
public class CheckCameraActivity extends RunActivity {

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_check_camera;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setUp("摄像头检测", "last_check_camera_time", "检测", "看看哪些应用可以使用摄像头", "检测完成，摄像头使用安全",
                "扫描已安装应用……", "检查摄像头权限……");
        LinearLayout list = findViewById(R.id.llList);
        int count = 0;
        // GET_PERMISSIONS is required, or requestedPermissions is null for every package.
        // Requesting a permission is not the same as being granted it, so apps appear even if the
        // user denied camera access.
        for (PackageInfo info : getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            // requestedPermissions is null for packages that request no permissions, so those are
            // skipped, not counted.
            if (info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA)) {
                addAppRow(list, info.packageName, null);
                count++;
            }
        }
        mTvInfo.setText("共有 " + count + " 个应用申请了摄像头权限");
    }
}
