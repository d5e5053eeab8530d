/*
 * Computes fixed paths under external storage in a static initializer and creates those
 * directories when the class is first loaded, so reading any field first triggers the directory
 * creation. App data sits under rootDir, with cache, log and video folders below it, plus a
 * separate video folder under DCIM.
 */
package com.kk.framework.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class AppStorageDirs {
    public static String rootDir;
    public static String cacheDir;
    public static String logDir;
    public static final String audioWordPath = "/audio/word/";
	public static String videoDir;

    private static String nomediaName = ".nomedia";
    public static String dcimVideoPath = "/DCIM/sampleapp/video/";
    public static String publicVideoDir;
    static {

        rootDir = Environment.getExternalStorageDirectory().toString() + "/sampleco/sampleapppad/";
        cacheDir = rootDir + "cache/";
        logDir = cacheDir + "log/";
        videoDir = cacheDir + "video/";

        publicVideoDir = Environment.getExternalStorageDirectory().toString() + dcimVideoPath;

        File rootDirAppFile = new File(rootDir);
        rootDirAppFile.mkdirs();

        File cacheDirFile = new File(cacheDir);
        cacheDirFile.mkdirs();

        File logDirFile = new File(logDir);
        logDirFile.mkdirs();

        File videoDirFile = new File(videoDir);
        videoDirFile.mkdirs();

        File publicVideoDirFile = new File(publicVideoDir);
        publicVideoDirFile.mkdirs();
        try {
            // A .nomedia file in the cache folder makes media scanners skip it, and createNewFile
            // leaves an existing file untouched.
            File nomediaFile = new File(cacheDir + nomediaName);
            nomediaFile.createNewFile();
        } catch (IOException e) {
            Log.e("TAG", "create dir failed , no sdcard?");
            e.printStackTrace();
        }
    }
}
