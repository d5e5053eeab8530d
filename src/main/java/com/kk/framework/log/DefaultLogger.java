package com.kk.framework.log;

import android.util.Log;

/**
 * 默认日志输出：写入 Logcat
 */
public class DefaultLogger {

    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
