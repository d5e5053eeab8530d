package com.kk.framework.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("删除失败: " + file);
        }
    }

    /**
     * 目录下所有文件的总大小（字节）
     */
    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * 目录下所有文件的个数
     */
    public static int getFileCount(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? 1 : 0;
        }
        int count = 0;
        for (File child : children) {
            count += getFileCount(child);
        }
        return count;
    }
}
