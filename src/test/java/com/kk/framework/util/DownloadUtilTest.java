package com.kk.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DownloadUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipsThePackageIntoTheFolderThenCallsBack() throws Exception {
        File zip = tmp.newFile("lesson.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("img/"));
        out.putNextEntry(new ZipEntry("index.html"));
        out.write("<html>课件</html>".getBytes(StandardCharsets.UTF_8));
        out.putNextEntry(new ZipEntry("img/a/b.png"));
        out.write(new byte[1000]);
        out.close();
        final File dest = new File(tmp.getRoot(), "12");  // the lesson folder, given without a trailing slash
        final AtomicBoolean completeSeesFiles = new AtomicBoolean();

        DownloadUtil.unzip(zip.getPath(), dest.getPath(), new DownloadUtil.UnzipCallback() {
            @Override
            public void onComplete() {
                completeSeesFiles.set(new File(dest, "img/a/b.png").length() == 1000);
            }
        });

        assertTrue(completeSeesFiles.get());
        assertEquals("<html>课件</html>", new String(Files.readAllBytes(new File(dest, "index.html").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void sizesCountsAndDeletesATree() throws Exception {
        File root = tmp.newFolder("5.0.1");
        new File(root, "js/lib").mkdirs();
        Files.write(new File(root, "index.html").toPath(), new byte[300]);
        Files.write(new File(root, "js/app.js").toPath(), new byte[200]);
        Files.write(new File(root, "js/lib/x.js").toPath(), new byte[50]);

        assertEquals(550, FileUtil.getFolderSize(root));
        assertEquals(3, FileUtil.getFileCount(root));
        FileUtil.deleteFile(root);
        assertFalse(root.exists());
    }
}
