/*
 * Holds the process-wide application object and a debug flag, both set by init, and registers a
 * log sink whose output follows that flag. getApplication returns null until init has run, so code
 * that reads it during class loading, such as the static path setup in AppPaths, must not load
 * before init.
 */
package com.kk.framework.app;

import android.app.Application;

import androidx.multidex.MultiDexApplication;

import com.kk.framework.log.DefaultLogger;
import com.kk.framework.logger.LogConfig;
import com.kk.framework.logger.LogSink;
import com.kk.framework.logger.Logger;

public class AppContext {
    private static MultiDexApplication application;

    /**
     * 是否输出日志
     */
    private static boolean debugMode;


    public static void init(MultiDexApplication app, boolean debug) {
        application = app;
        debugMode = debug;
        initLogger();
    }

    public static Application getApplication() {
        return application;
    }


    /**
     * System.loadLibrary throws UnsatisfiedLinkError when the library named encode cannot be
     * found.
     */
    private static void loadNativeLibs() {
        System.loadLibrary("encode");
    }

    /**
     * 初始化日志配置
     */
    public static void initLogger() {
        LogConfig config = LogConfig.newBuilder()
                .showThreadInfo(false)
                .logStrategy(new DefaultLogger())
                .methodCount(0)
                .tag("KKStarClass")//打印前缀
                .build();
        Logger.addLogSink(new LogSink(config) {
            // debugMode is read on every log call, not captured when the sink is built, so a later
            // init with a different flag changes this sink's output too.
            @Override
            public boolean isLoggable(int priority, String tag) {
                //是否输出日志
                return debugMode;
            }
        });

    }


}
