/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively in bytes and reported in megabytes. Clearing deletes everything inside each
 * directory but keeps the directories themselves.
 */
package com.lanrilia.sudoku.tools;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用内部与外部缓存目录的大小和清除
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Bytes are divided by 1,048,576 and rounded half-up to two places, with trailing zeros
        // stripped. For example, 1310720 gives "1.25 MB" and an empty cache gives "0 MB".
        return new BigDecimal(size).divide(BigDecimal.valueOf(1024 * 1024), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() + " MB";
    }

    /**
     * @return 两个缓存目录里的东西是否全部删掉
     */
    public static boolean clearAllCache(Context context) {
        boolean internal = deleteContents(context.getCacheDir());
        // Internal is cleared first into a variable, so the external directory is still cleared
        // when the internal one fails.
        return deleteContents(context.getExternalCacheDir()) && internal;
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean deleted = true;
        for (File child : dir.listFiles()) {
            // deleted comes last, so an earlier failure does not stop later children from being
            // deleted.
            deleted = deleteContents(child) && child.delete() && deleted;
        }
        return deleted;
    }
}
