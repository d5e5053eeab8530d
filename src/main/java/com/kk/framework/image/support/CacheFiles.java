package com.kk.framework.image.support;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// 动画文件及其逐帧文件的缓存目录
public class CacheFiles {
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "animation");
        dir.mkdirs();
        return dir;
    }

    public static void copyFile(File src, File dst) throws IOException {
        copy(new FileInputStream(src), dst);
    }

    static void copy(InputStream in, File dst) throws IOException {
        OutputStream out = new FileOutputStream(dst);
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        out.close();
        in.close();
    }
}
