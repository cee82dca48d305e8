/*
 * File helpers for the crash log, captured images and cache sizing. They turn failures such as a
 * missing directory or an IO error into null or 0 rather than throwing, so callers must check the
 * result.
 */
package com.teltedor.ijiajia.util;

import android.content.Context;
import android.os.Environment;

import com.teltedor.ijiajia.parser.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * The crash report, log.txt in the log directory, which the next start mails. Null when the
     * directory can't be made.
     */
    public static File getCrashFile(Context context) {
        File dir = new File(FileUtil.getLogDir(context));
        // An existing directory is used as is; mkdirs is tried only when it is missing.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // Only the File object is made here; the file on disk is created by whoever writes to it.
        return new File(dir, "log.txt");
    }

    /**
     * A new empty JPEG file in the app's pictures directory (the cache directory without external
     * storage). Null when it can't be made.
     */
    public static File createImageFile(Context context) {
        // getExternalFilesDir gives null when external storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // A seconds-resolution stamp; createTempFile adds its own unique part, so two images made
        // in the same second still get distinct names.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        try {
            return File.createTempFile("IMG_" + time + "_", ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bytes of all files under dir, subdirectories included; 0 for a missing directory.
     */
    public static long getDirectorySize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Recurses into subdirectories and adds the byte length of each regular file.
                size += file.isDirectory() ? getDirectorySize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * "0B", "512B", "1.50KB", "2.00MB", "1.00GB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Example: 1536 is not below 1024, so 1536 / 1024.0 gives 1.50KB; Locale.US keeps the
            // decimal point a dot on every device.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * Deletes everything inside dir; dir itself stays.
     */
    public static void deleteDirectory(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children are emptied first because File.delete removes only an empty directory.
                if (file.isDirectory()) {
                    deleteDirectory(file);
                }
                file.delete();
            }
        }
    }
}
