/*
 * Copies one small file 200 times through FileCacheManager and checks that open descriptors barely
 * grow and that the last copy holds the source bytes.
 */
package com.garvator.bluesharktv.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FileCacheManagerTest {

    /**
     * Counts this process's open file descriptors by listing /proc/self/fd, so the test needs a
     * Linux host.
     */
    private static int openFiles() {
        return new File("/proc/self/fd").list().length;
    }

    @Test
    public void aCopyLeavesNoFileOpen() throws Exception {
        File dir = Files.createTempDirectory("copy").toFile();
        File picture = new File(dir, "picture.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        int before = openFiles();
        for (int i = 0; i < 200; i++) {
            assertTrue(FileCacheManager.getInstance().copyFile(picture, new File(dir, i + ".jpg").getPath()));
        }
        // Leaking even one stream per copy would add about 200 descriptors; the bound of 100
        // leaves room for unrelated ones.
        assertTrue(openFiles() - before < 100);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(dir, "199.jpg").toPath()));
    }
}
