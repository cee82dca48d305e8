/*
 * File helpers: one works out a log directory path, one creates the app folders on external
 * storage, and one reads the bundled cities.json asset. That asset text is parsed into City
 * objects through JsonParser. CityRepository calls readCitiesFromAssets once and keeps the sorted
 * result.
 */
package com.teltedor.ijiajia.parser;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.teltedor.ijiajia.model.City;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FileUtil {
    public static String appDirName = "aJiaJia";

    public static String getLogDir(Context context) {
        // Stays null when context is null, so callers must handle a null path.
        String logDirPath = null;
        if (context == null) {
            LogUtil.info("FileUtil", "context not null.");
        } else {
            // The app-specific external podcasts folder gets a "log" subfolder, whose path is only
            // built, not created. When external storage is unavailable, the code falls back to the
            // private internal directory "log", which getDir creates if needed.
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS);
            if (externalFilesDir != null) {
                File logDir = new File(externalFilesDir.getPath() + File.separator + "log");
                logDirPath = logDir.toString();
            } else {
                logDirPath = context.getDir("log", Context.MODE_PRIVATE).toString();
            }
        }
        return logDirPath;
    }

    /**
     * Creates <external storage>/aJiaJia/ and then its app/ subfolder; mkdirs also creates any
     * missing parent folders.
     */
    public static void createAppDirs() {
        String sdcard = Environment.getExternalStorageDirectory().getPath();
        String basepath = sdcard + "/" + appDirName + "/";
        File basefile = new File(basepath);
        if (!basefile.exists()) {
            basefile.mkdirs();
        }
        String appPath = basepath + "app/";
        File appFile = new File(appPath);
        if (!appFile.exists()) {
            appFile.mkdirs();
        }

    }

    public static List<City> readCitiesFromAssets(Context context) {
        List<City> cities = null;
        try {
            final AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open("cities.json");
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Copies the asset into memory in 1 KB chunks; the finally block closes the stream
            // even when a read throws.
            byte[] buffer = new byte[1024];
            int n = -1;
            try {
                while ((n = is.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
            // Bytes are decoded with the platform default charset. An IOException only prints its
            // stack trace, and null is returned.
            String json = new String(os.toByteArray());
            cities = JsonParser.parseCities(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cities;
    }
}
