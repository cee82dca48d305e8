package com.teltedor.ijiajia;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltedor.ijiajia.parser.FileUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IjiajiaApplicationTest {

    @Test
    public void manifestApplicationInitialisesImageLoaderAndDirectories() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IjiajiaApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "aJiaJia/app").isDirectory());
    }

    @Test
    public void crashReportLeavesTheLogAndTheFlagTheNextStartReads() throws Exception {
        IjiajiaApplication app = (IjiajiaApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.saveCrashReport(new IllegalStateException("boom")));

        File log = new File(FileUtil.getLogDir(app), "log.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("IllegalStateException: boom"));
        assertTrue(app.getSharedPreferences("ijiajia", 0).getBoolean("c_exception", false));
    }
}
