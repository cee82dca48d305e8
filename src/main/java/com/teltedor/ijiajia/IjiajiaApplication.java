/*
 * Sets up process-wide services when the app starts: the image loader and its disk cache, the app
 * directories, the map SDK and, outside debuggable builds, the crash handler. On a crash,
 * CrashHandler calls saveCrashReport. It writes the package, version, device, OS, time and stack
 * trace to a crash file, then stores a crash flag in preferences through reportCrash.
 * defaultExceptionHandler keeps the handler that was installed before, so CrashHandler can hand
 * the exception on to it.
 */
package com.teltedor.ijiajia;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.baidu.mapapi.SDKInitializer;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.parser.FileUtil;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.DateUtils;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class IjiajiaApplication extends Application {

	/**
	 * Static reference to this application, assigned at the very start of onCreate.
	 */
	public static Context appContext;
	/**
	 * Handler that was in place before crashHandler. It stays null in debuggable builds, where
	 * initialize does not replace the handler, or when no handler was set.
	 */
	Thread.UncaughtExceptionHandler defaultExceptionHandler;
	private Thread.UncaughtExceptionHandler crashHandler = new CrashHandler(
			this);

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		try {
			// getExternalCacheDir returns null when shared storage is not available, so the image
			// disk cache then falls back to internal cache storage.
			File cacheDir = getExternalCacheDir();
			if (cacheDir == null)
				cacheDir = getCacheDir();
			// Three loader threads at normal priority, a weak-reference memory cache, and a disk
			// cache in cacheDir whose file names come from hash codes.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
					.threadPoolSize(3)
					.threadPriority(Thread.NORM_PRIORITY)
					.memoryCacheSize(20 * 1024 * 1024)
					.diskCache(
							new UnlimitedDiskCache(
									cacheDir))
					.denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache())
					.memoryCacheSize(2097152)
					.memoryCacheSizePercentage(13)
					.diskCacheSize(200 * 1024 * 1024).diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
					.diskCacheFileCount(200).build();
			ImageLoader.getInstance().init(config);
		} catch (Exception e) {
			// If building or applying the custom configuration throws, init is called again
			// with the default configuration, so a configuration is always passed on.
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		} finally {
			// Runs whether the image loader was set up with the custom or the default
			// configuration.
			FileUtil.createAppDirs();
		}

		initialize();
	}

	/**
	 * 初始化，集成百度地图等等
	 */
	private void initialize() {
		// Map SDK is initialised with the application context rather than an activity.
		SDKInitializer.initialize(getApplicationContext());
		// The crash handler and AppConfig.debugMode = false apply only to non-debuggable builds;
		// debuggable builds keep the platform handler.
		if (!DensityUtils.isDebuggable(getApplicationContext())) {
			// Read before it is replaced, so CrashHandler can still delegate to it.
			defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
			AppConfig.debugMode = false;
		}
	}
	 
    /**
     * Returns true once the report text is built, even when no crash file is available. Returns
     * false for a null exception, for missing package info, or when building or writing the report
     * throws an IOException.
     */
    final boolean saveCrashReport(Throwable ex) {
        StringBuilder crashReport = new StringBuilder();
        if (ex == null)
            return false;
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(
                    getApplicationContext().getPackageName(), 0);
            // Each report line is a label, the value, then a newline; the stack trace goes last.
            crashReport.append("软件包名：").append(pi.packageName).append("\n");
            crashReport.append("软件版本号：").append(pi.versionName).append("\n");
            crashReport.append("手机：").append(android.os.Build.BRAND).append(" ").append(Build.MODEL).append("\n");
            crashReport.append("操作系统版本：").append(Build.VERSION.RELEASE).append("\n");
            crashReport.append("时间：").append(DateUtils.formatDate(new Date())).append("\n");
            crashReport.append("异常情况:").append(stackTraceToString(ex));
            // With a null crash file, nothing is written and no flag is stored, yet the method
            // still returns true.
            File crashFile = FileUtils.getCrashFile(this);
            if (crashFile != null) {
                // The stream is closed in finally, so a failed write still releases the file. The
                // IOException then reaches the catch below and the result is false.
                FileOutputStream fos = new FileOutputStream(crashFile);
                try {
                    fos.write(crashReport.toString().getBytes());
                } finally {
                    fos.close();
                }
                
                // The flag is set and saved only after the report file was written.
                AppConfig.CityInfo.exceptionFlag = true;
                reportCrash();
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Saves exceptionFlag under the key "c_exception" through AppPrefs. initEditor is called with
     * this context before putBoolean and commit.
     */
    private void reportCrash (){
        AppPrefs pref = AppPrefs.getInstance();
        pref.initEditor(this);

    	pref.putBoolean("c_exception", AppConfig.CityInfo.exceptionFlag);
    	pref.commit();
    }

    /**
     * convert exception stack info to string
     */
    private String stackTraceToString(Throwable ex) throws IOException {
        // printStackTrace writes the full trace, including causes, into an in-memory writer that
        // is then read back as a string.
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        String stackInfo = writer.toString();
        writer.close();
        pw.close();
        return stackInfo;
    }
}
