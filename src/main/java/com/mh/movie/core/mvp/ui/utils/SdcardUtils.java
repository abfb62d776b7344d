/*
 * Reports total and free bytes of the data partition and of external storage through StatFs,
 * multiplying block counts by block size. The external-storage methods first check isSDCardEnable
 * and return -1 when storage is not mounted, so callers must treat a negative result as
 * unavailable.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 读取SDCard容量信息
 *
 */
public class SdcardUtils {

    /**
     * 获取手机内部空间大小
     * 单位：Byte
     */
    public static long getTotalInternalMemorySize(){
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both values are held in long locals before multiplying, so the product does not
        // overflow: for example, 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;

    }

    /**
     * 获取手机内部可用空间
     * 单位：Byte
     */
    public static long getAvailableInternalMemorySize(){
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 判断是否存在SDCard
     */
    public static boolean isSDCardEnable(){
        // True only when the state is exactly MEDIA_MOUNTED; a read-only mount does not count.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取手机外部空间大小
     * 单位：Byte
     */
    public static long getTotalExternalMemorySize(){
        if (isSDCardEnable()){
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        }else{
            return -1;
        }
    }

    /**
     * 获取手机外部可用空间大小
     * 单位：KB
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Long getFreeSpace() {
        // Unlike the other methods, this one returns kilobytes. For example, 250,000 free blocks
        // of 4096 bytes give 1,024,000,000 bytes, and dividing by 1024 gives 1,000,000. The Long
        // StatFs getters need API 18, which the TargetApi annotation marks.
        if(!isSDCardEnable())
            return -1L;
        StatFs stat = new StatFs(getSDCardPath());
        long availBlocks = stat.getAvailableBlocksLong();
        long blockSize = stat.getBlockSizeLong();
        return availBlocks * blockSize / 1024;
    }

    private static String getSDCardPath() {
        File file= Environment.getExternalStorageDirectory();

        return file.getAbsolutePath();
    }
}
