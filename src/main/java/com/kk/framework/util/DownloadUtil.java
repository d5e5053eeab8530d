package com.kk.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadUtil {

    public interface UnzipCallback {
        void onComplete();
    }

    /**
     * 把下载好的压缩包解压到目标目录，完成后回调（在调用线程）
     */
    public static void unzip(String zipPath, String destDir, UnzipCallback callback) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        byte[] buffer = new byte[8192];
        ZipEntry entry;
        while ((entry = in.getNextEntry()) != null) {
            File file = new File(destDir, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.close();
        }
        in.close();
        callback.onComplete();
    }
}
