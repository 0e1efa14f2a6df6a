/*
 * Reads memory and storage figures for the device: total RAM from ActivityManager or
 * /proc/meminfo, free RAM, and StatFs block counts for the data partition and external storage. It
 * also gives this process's PSS, recursive byte counts of the cache folders and 1024-based unit
 * conversions. Instance methods use the Context passed to the constructor for system services,
 * while the static ones need only Environment paths or a passed Context. Results are in bytes
 * unless a method converts or formats them, and most failures yield 0 rather than an exception.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

@SuppressWarnings("ConstantConditions")
public class EasyMemoryMod {

  /**
   * 1024 bytes per kB, used by getTotalMemory to turn the kB figure in /proc/meminfo into bytes.
   */
  private static final int BYTEFACTOR = 1024;
  private static final String IO_EXCEPTION = "IO Exception";
  /**
   * Source of the ActivityManager used by getTotalRAM and getAvailMemory.
   */
  private final Context context;

  public EasyMemoryMod(final Context context) {
    this.context = context;
  }

  /**
   * If SDK greater than 16 based on MemoryInfo else by using RandomAccessFile
   *
   * @return long
   */
  public final long getTotalRAM() {
    // Stays 0 when there is no ActivityManager or reading /proc/meminfo fails.
    long memsize = 0L;

    // From API 16, MemoryInfo.totalMem gives bytes directly; older devices parse the file instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      final ActivityManager activityManager =
          (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (activityManager != null) {
        activityManager.getMemoryInfo(mi);
        memsize = mi.totalMem;
      }
    } else {
      RandomAccessFile reader = null;
      String load = null;
      try {
        reader = new RandomAccessFile("/proc/meminfo", "r");
        // Only the first line is read, and every non-digit is stripped before parsing it as an
        // int, so "MemTotal: 3882340 kB" gives 3882340, returned as read.
        load = reader.readLine();

        // Get the Number value from the string
        //noinspection ConstantConditions
        memsize = Integer.parseInt(load.replaceAll("\\D+", ""));
      } catch (final IOException ex) {
        if (EasyDeviceInfo.debuggable) {
          Log.e(EasyDeviceInfo.class.getSimpleName(), IO_EXCEPTION, ex);
        }
      } finally {
        // Closing in finally releases the file even if parsing threw; a close failure is only
        // logged when debuggable.
        if (reader != null) {
          try {
            reader.close();
          } catch (final IOException ex) {
            if (EasyDeviceInfo.debuggable) {
              Log.e(EasyDeviceInfo.class.getSimpleName(), IO_EXCEPTION, ex);
            }
          }
        }
      }
    }
    return memsize;
  }

  /**
   * @return long
   */
  public static long getAvailableInternalMemorySize() {
    final File path = Environment.getDataDirectory();
    final StatFs stat = new StatFs(path.getPath());
    long blockSize, availableBlocks;
    // Before API 18 only the int getters exist, but they are stored in longs, so the product does
    // not overflow: 1,000,000 free blocks × 4096 bytes = 4,096,000,000.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      blockSize = stat.getBlockSizeLong();
      availableBlocks = stat.getAvailableBlocksLong();
    } else {
      blockSize = stat.getBlockSize();
      availableBlocks = stat.getAvailableBlocks();
    }
    return availableBlocks * blockSize;
  }

  /**
   * @return long
   */
  public static long getTotalInternalMemorySize() {
    final File path = Environment.getDataDirectory();
    final StatFs stat = new StatFs(path.getPath());
    long blockSize, totalBlocks;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      blockSize = stat.getBlockSizeLong();
      totalBlocks = stat.getBlockCountLong();
    } else {
      blockSize = stat.getBlockSize();
      totalBlocks = stat.getBlockCount();
    }
    return totalBlocks * blockSize;
  }

  /**
   * @return long
   */
  public final long getAvailableExternalMemorySize() {
    long availableMemory;
    // Any state other than MEDIA_MOUNTED, including read-only, reports 0 without querying StatFs.
    if (externalMemoryAvailable()) {
      final File path = Environment.getExternalStorageDirectory();
      final StatFs stat = new StatFs(path.getPath());
      long blockSize, availableBlocks;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        blockSize = stat.getBlockSizeLong();
        availableBlocks = stat.getAvailableBlocksLong();
      } else {
        blockSize = stat.getBlockSize();
        availableBlocks = stat.getAvailableBlocks();
      }
      availableMemory = availableBlocks * blockSize;
    } else {
      availableMemory = 0;
    }
    return availableMemory;
  }

  /**
   * @return boolean
   */
  private boolean externalMemoryAvailable() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  /**
   * @return long
   */
  public final long getTotalExternalMemorySize() {
    long totalMemory;
    if (externalMemoryAvailable()) {
      final File path = Environment.getExternalStorageDirectory();
      final StatFs stat = new StatFs(path.getPath());
      long blockSize, totalBlocks;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        blockSize = stat.getBlockSizeLong();
        totalBlocks = stat.getBlockCountLong();
      } else {
        blockSize = stat.getBlockSize();
        totalBlocks = stat.getBlockCount();
      }
      totalMemory = totalBlocks * blockSize;
    } else {
      totalMemory = 0;
    }
    return totalMemory;
  }

  /**
   * @return long
   */
  public long getTotalMemory() {
    String memInfoPath = "/proc/meminfo";// 系统内存信息文件
    String firstLine;
    final String[] fields;
    long totalMemory = 0;

    try {
      final FileReader fileReader = new FileReader(memInfoPath);
      final BufferedReader reader = new BufferedReader(fileReader, 8192);
      firstLine = reader.readLine();// 读取meminfo第一行，系统总内存大小

      // Splitting on whitespace turns "MemTotal:   3882340 kB" into ["MemTotal:", "3882340",
      // "kB"], so fields[1] is the kB count.
      fields = firstLine.split("\\s+");
      for (final String num : fields) {
        Log.i(firstLine, num + "\t");
      }

      // The long cast makes the product a long, so 3882340 kB becomes 3,975,516,160 bytes without
      // int overflow.
      totalMemory = Integer.parseInt(fields[1]) * (long) EasyMemoryMod.BYTEFACTOR;// 获得系统总内存，单位是KB，乘以1024转换为Byte
      reader.close();

    } catch (final IOException e) {
      e.printStackTrace();
    }
    return totalMemory;
  }

  /**
   * @return long
   */
  public long getAvailMemory() {// 获取android当前可用内存大小
    final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    // availMem is in bytes, as the system reports it at the time of this call.
    am.getMemoryInfo(mi);
    return mi.availMem;
  }

  /**
   * @param activity activity
   * @return double
   */
  private double sampleMemory(final FragmentActivity activity) {
    double mb = 0;
    final ActivityManager activityManager =
        (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    if (null != activityManager) {
      try {
        final int[] myMempid = new int[]{android.os.Process.myPid()};
        final Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(myMempid);
        if (0 < memoryInfo.length) {
          // Total PSS is in kB, so 51200 gives 50.0 MB; a negative value leaves the result at 0.
          final int memSize = memoryInfo[0].getTotalPss();
          if (0 <= memSize) {
            mb = memSize / 1024.0;
          }
        }
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
    return mb;
  }

  public static String getTotalCacheSize(final Context context) {
    long cacheSize = 0;
    try {
      // An exception keeps whatever was summed so far, and Formatter.formatFileSize then turns the
      // total into a readable size string.
      cacheSize = getFolderSize(context.getCacheDir());
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        // The external cache is added only while storage is mounted.
        cacheSize += getFolderSize(context.getExternalCacheDir());
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
    return Formatter.formatFileSize(context, cacheSize);
  }

  /**
   * @param dir dir
   * @return long
   */
  public static long getFolderSize(final File dir) {
    long size = 0;
    try {
      // listFiles gives null for a missing path or a plain file; the resulting
      // NullPointerException on length is caught, so such a dir counts as 0.
      final File[] fileList = dir.listFiles();
      for (int i = 0; i < fileList.length; i++) {
        if (fileList[i].isDirectory()) {
          // Each recursive call catches on its own, so a failing subfolder adds only what it
          // summed before failing, and its siblings are still counted.
          size = size + getFolderSize(fileList[i]);
        } else {
          size = size + fileList[i].length();
        }
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  public float convertToGb(final long bytes) {
    // Binary units, so 1610612736 bytes gives 1.5.
    return bytes / (float) (1024 * 1024 * 1024);
  }

  public float convertToMb(final long bytes) {
    return bytes / (float) (1024 * 1024);
  }

  public float convertToKb(final long bytes) {
    return bytes / (float) (1024);
  }

  public float convertToTb(final long bytes) {
    // Long literals are needed because 1024^4 is beyond int range; the GB divisor, 1,073,741,824,
    // still fits in an int.
    return bytes / (float) (1024L * 1024L * 1024L * 1024L);
  }
}
