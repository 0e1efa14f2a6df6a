/*
 * Collects .apk files from external storage in three places: the root, each top-level folder, and
 * the folders one level below those through apkFileFilter. The results come back as one list from
 * a single eagerly created instance.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice.memory;

import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class PhoneFileSingleton {

  private static final PhoneFileSingleton instance = new PhoneFileSingleton();

  public static PhoneFileSingleton getIntance() {
    return instance;
  }

  private PhoneFileSingleton() {
  }

  //过滤文件类型
  FileFilter apkFileFilter = new FileFilter() {
    @Override
    public boolean accept(File pathname) {
      // The match is case-sensitive, so a name ending in ".APK" is skipped.
      if (pathname.getAbsolutePath().endsWith(".apk")) {
        return true;
      }
      return false;
    }
  };


  //获取/sdcard下的apk文件
  public List<File> getApkFiles() {
    List<File> apkFileNames = new ArrayList<File>();

    // Only two folder levels are walked here by hand; anything deeper depends on what
    // listFilesInDirWithFilter returns.
    List<File> files = FileUtils.listFilesInDir(Environment.getExternalStorageDirectory());// 设备上即 /sdcard

    for (File file : files) {
      if (FileUtils.isDir(file)) {// 判断是文件夹
        for (File file2 : FileUtils.listFilesInDir(file)) {
          if (FileUtils.isDir(file2)) {// 判断是文件夹
            List<File> list = FileUtils.listFilesInDirWithFilter(file2, apkFileFilter);
            // A null result from the filtered listing adds nothing.
            if (list != null) {
              apkFileNames.addAll(list);
            }
          } else {
            if (file2.getName().endsWith(".apk")) {
              apkFileNames.add(file2);
            }
          }
        }
      } else {
        if (file.getName().endsWith(".apk")) {
          apkFileNames.add(file);
        }
      }
    }

    return apkFileNames;
  }


}
