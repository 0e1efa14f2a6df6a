/*
 * Sums the bytes of files under the chat app's picture, file and cache folders, taken from
 * DataServer paths and fixed /sdcard paths, and reports whether the sum is over 100 MB.
 * getWeixinFile resets mWechatTotalCache, then getFiles and getCaches add to it through the
 * recursive getSize. The field is therefore shared state that holds a complete total only after
 * that call returns.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice.memory;

import android.text.TextUtils;

import com.welrazo.jiasu.DataServer;

import java.io.File;

public class WeixinFileSingleton {

  private static final WeixinFileSingleton instance = new WeixinFileSingleton();

  public static WeixinFileSingleton getIntance() {
    return instance;
  }

  private WeixinFileSingleton() {
  }

  /**
   * 图片、视频、文件、语音的扩展名，WechatActivity 按同样的类型列出文件
   */
  public static final String[] IMG = {".png", ".jpeg", ".jpg", ".gif"};
  public static final String[] VIDEO = {".mp4", ".avi", ".3gp", ".mov", ".rmvb", ".mkv", ".flv", ".rm"};
  public static final String[] FILE = {".zip", ".rar", ".txt", ".log", ".xml", ".docx", ".doc", ".xls", ".xlsx", ".pdf", ".apk"};
  public static final String[] VOICE = {".mp3", ".aac"};

  /**
   * Counted in bytes; the value is kept between calls and shared by every user of the single
   * instance.
   */
  private long mWechatTotalCache = 0l;//文件夹总大小

  /**
   * 默认大于100M就清理缓存
   *
   * @return 是否大于100M
   */
  public boolean getWeixinFile() {
    //把值重新赋值为0
    mWechatTotalCache = 0l;
    //获取文件夹信息
    getFiles();
    getCaches();
    //大于100m就清理
    if (mWechatTotalCache > (1024l * 1024l * 100l)) {
      // Only a total strictly above 104,857,600 bytes (100 × 1024 × 1024) returns true.
      return true;
    }
    return false;
  }

    /*
    * 获取文件夹信息
    */

  private void getFiles() {
    // Each extension list is scanned separately over the same root; IMG and VIDEO share no suffix,
    // and neither do FILE and VOICE, so a file is counted at most once per root.
    getSize(DataServer.getRootPicPath(), IMG, true);
    getSize(DataServer.getRootPicPath(), VIDEO, true);
    getSize(DataServer.getRootFilePath(), FILE, true);
    getSize(DataServer.getRootFilePath2(), FILE, true);
    getSize(DataServer.getRootFilePath(), VOICE, true);
    getSize(DataServer.getRootFilePath2(), VOICE, true);
  }

    /*
    * 获取缓存文件夹
    */

  private void getCaches() {
    // Files count only when the folder being scanned has "openapi_cache" in its path. Recursion
    // passes the filter down, so files in a subfolder such as .../openapi_cache/x count even if
    // the root path lacks it.
    getSize(DataServer.getRootCachePath(), null, true, "openapi_cache");
    getSize("/sdcard/Android/data/com.tencent.mm/MicroMsg/crash", null, true);
    getSize("/sdcard/Android/data/com.tencent.mm/MicroMsg/SQLTrace", null, true);
    getSize("/sdcard/Android/data/com.tencent.mm/MicroMsg/WebNetFile", null, true);
    getSize("/sdcard/Android/data/com.tencent.mm/MicroMsg/CheckResUpdate", null, true);
    getSize("/sdcard/Android/data/com.tencent.mm/MicroMsg/mapsdk/tencentmapsdk/com.tencent.mm/logs", null, true);
    getSize("/sdcard/Android/data/com.tencent.mm/MicroMsg/hilive/logs", null, true);
    String dirOld = "/sdcard/Android/data/com.tencent.mm";//微信root路径
    getSize(dirOld + "/tencent/MicroMsg/SQLTrace", null, true);
    getSize(dirOld + "/MicroMsg/xlog", null, true);
  }

  /**
   * Hidden directories, meaning any path containing "/.", are not entered, and a null type counts
   * every file.
   */
  private void getSize(String sPath, String[] type, boolean isContain, String dir) {
    File file = new File(sPath);
    File[] fs = file.listFiles();
    // listFiles is null for a missing path or a plain file, so such a path adds nothing.
    if (fs == null) {
      return;
    }
    for (int i = 0; i < fs.length; i++) {
      File file2 = fs[i];
      if (file2.isFile()) {
        if (type == null) {
          if (!TextUtils.isEmpty(dir)) {
            if (sPath.contains(dir)) {
              mWechatTotalCache += file2.length();
            }
          } else {
            mWechatTotalCache += file2.length();
          }

        } else {
          for (int j = 0; j < type.length; j++) {
            // Compares the last characters of the path with the extension, case-sensitively, so
            // photo.JPG is not counted.
            if (file2.getPath().substring(file2.getPath().length() - type[j].length()).equals(type[j])) {
              if (!TextUtils.isEmpty(dir)) {
                if (sPath.contains(dir)) {
                  mWechatTotalCache += file2.length();
                }
              } else {
                mWechatTotalCache += file2.length();
              }
            }
          }
        }

        // With isContain false, scanning would stop after the first file in a folder; every call
        // here passes true.
        if (!isContain) {
          return;
        }
      } else if (file2.isDirectory()) {
        // 跳过隐藏目录
        if (file2.getPath().indexOf("/.") == -1)
          getSize(file2.getPath(), type, isContain, dir);
      }
    }
  }

  /**
   * An empty dir means no restriction on the path.
   */
  private void getSize(String sPath, String[] type, boolean isContain) {
    getSize(sPath, type, isContain, "");
  }

}
