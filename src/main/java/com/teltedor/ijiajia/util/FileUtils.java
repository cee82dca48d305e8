package com.teltedor.ijiajia.util;

import android.content.Context;

import com.teltedor.ijiajia.parser.FileUtil;

import java.io.File;

public class FileUtils {

    /**
     * The crash report, log.txt in the log directory, which the next start mails. Null when the
     * directory can't be made.
     */
    public static File getCrashFile(Context context) {
        File dir = new File(FileUtil.getLogDir(context));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, "log.txt");
    }
}
