/*
 * Writes zero-filled files into the app cache directory, one at the top and one three folders
 * deep, then checks that FileUtils sums sizes recursively, formats the total and empties the
 * directory without removing it.
 */
package com.teltedor.ijiajia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screens' cache row: size of the cache directory, its text, and clearing it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void cacheSizeCountsNestedFilesAndClearingEmptiesTheDirectory() throws IOException {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // Clears whatever earlier runs left, so the total is exactly the two files written here.
        FileUtils.deleteDirectory(cache);
        write(new File(cache, "a.bin"), 1000);
        write(new File(cache, "volley/b/c.bin"), 2072);

        // 1000 + 2072 = 3072 bytes, which is 3 × 1024, so the text reads "3.00KB".
        assertEquals(3072L, FileUtils.getDirectorySize(cache));
        assertEquals("3.00KB", FileUtils.formatFileSize(FileUtils.getDirectorySize(cache)));

        FileUtils.deleteDirectory(cache);
        // Only the contents go; the emptied directory measures 0 and formats as "0B".
        assertTrue(cache.isDirectory());
        assertEquals(0, cache.list().length);
        assertEquals("0B", FileUtils.formatFileSize(FileUtils.getDirectorySize(cache)));
    }
}
