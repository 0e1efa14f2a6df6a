package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.MVPApp;
import com.welrazo.jiasu.app.utils.BitmapUtils;
import com.welrazo.jiasu.app.utils.TTAdManagerHolder;
import com.welrazo.jiasu.mvp.base.Configs;
import com.welrazo.jiasu.mvp.model.entity.SaveAppinfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for package install and removal broadcasts, shows a popup for each (none for an
 * update), and keeps the cached app list used to describe removed apps.
 */
public class PackageBroadcastReceiver extends BroadcastReceiver {


  private static PackageBroadcastReceiver mReceiver;
  public static final String TAG = PackageBroadcastReceiver.class.getSimpleName();

  /**
   * Only one receiver is registered per process. Later calls return before registering again or
   * preloading the ad.
   */
  public static void register(Context context) {
    if (mReceiver != null) {
      return;
    }
    Log.e(TAG, "register: ");
    mReceiver = new PackageBroadcastReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_PACKAGE_ADDED);
    filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    filter.setPriority(Integer.MAX_VALUE);
    // Package broadcasts carry a "package:" URI, so without this scheme the filter matches none of
    // them.
    filter.addDataScheme("package");
    context.registerReceiver(mReceiver, filter);
    if (TTAdManagerHolder.isInit()) {
      AdFullScreenVideoUtils.preload();
    }
  }


  @Override
  public void onReceive(Context context, Intent intent) {
    // An update sends a removal and an install, both replacing: the app stays, so nothing shows.
    if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
      return;
    }

    // This is the list cached under APP_INFO_JSON. Only apps recorded here can be named when they
    // are removed.
    final Gson gson = new Gson();
    //根据一进来缓存的列表
    // Until the app list is first cached, it is taken as empty.
    final List<SaveAppinfo> saveAppinfos = gson.fromJson(SPUtils.getInstance().getString(Configs.APP_INFO_JSON, "[]"), new TypeToken<ArrayList<SaveAppinfo>>() {
    }.getType());

    if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
      // 去掉 "package:" 前缀
      final String pkgName = intent.getDataString().substring(8);
      // Loading the label and icon and writing a PNG is too slow for onReceive, which runs on the
      // main thread.
      new Thread(new Runnable() {
        @Override
        public void run() {
          PackageManager pm = context.getPackageManager();// 获得PackageManager对象
          // 获取系统中安装的所有软件信息
          List<PackageInfo> list = pm.getInstalledPackages(0);
          for (int i = 0; i < list.size(); i++) {
            PackageInfo packageInfo = list.get(i);
            //寻找新安装的哪个
            if (pkgName.equals(packageInfo.packageName)) {
              //新建一个元素加入到缓存里来
              final SaveAppinfo saveAppinfo = toSaveAppinfo(context, packageInfo);
              //加入到集合中去
              saveAppinfos.add(saveAppinfo);
              // The entry is saved at install time because a removed package's label and icon can
              // no longer be loaded.
              SPUtils.getInstance().put(Configs.APP_INFO_JSON, gson.toJson(saveAppinfos));
              FunctionPopWindowActivity.actionStart(context, 11, saveAppinfo.getName(), saveAppinfo.getFilepath());
              break;
            }
          }
        }
      }).start();
    }

    if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
      final String pkgName = intent.getDataString().substring(8);
      // Stops at the first cached entry with this package name, which leaves the cache. Packages
      // not in the cache show nothing.
      for (int i = 0; i < saveAppinfos.size(); i++) {
        final SaveAppinfo saveAppinfo = saveAppinfos.get(i);
        if (pkgName.equals(saveAppinfo.getPackagename())) {
          FunctionPopWindowActivity.actionStart(context, 12, saveAppinfo.getName(), saveAppinfo.getFilepath());
          saveAppinfos.remove(i);
          SPUtils.getInstance().put(Configs.APP_INFO_JSON, gson.toJson(saveAppinfos));
          return;
        }
      }
    }
  }

  /**
   * The cached entry of an installed package: its label, package name and icon, the icon written
   * to a PNG named after the package in the app's files dir.
   */
  public static SaveAppinfo toSaveAppinfo(Context context, PackageInfo packageInfo) {
    final SaveAppinfo saveAppinfo = new SaveAppinfo();
    saveAppinfo.setName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
    saveAppinfo.setPackagename(packageInfo.packageName);
    //生成本地路径文件
    File file = new File(context.getFilesDir(), saveAppinfo.getPackagename() + ".png");
    //写入数据
    BitmapUtils.saveDrawable(packageInfo.applicationInfo.loadIcon(context.getPackageManager()), file, Bitmap.CompressFormat.PNG);
    //记录文件路径
    saveAppinfo.setFilepath(file.getPath());
    return saveAppinfo;
  }

  private void showFullScreenView(Context context) {
    if (AdFullScreenVideoUtils.isReady()) {
      Intent intent = new Intent(MVPApp.mvpApp, DesktopFullScreenVideoAdActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }
}
