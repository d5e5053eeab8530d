package com.kk.framework.log;

import android.util.Log;

/**
 * 应用日志入口，交给 logger 包中已注册的输出
 */
public class Logger {

    public static void log(Object message) {
        com.kk.framework.logger.Logger.log(Log.DEBUG, String.valueOf(message));
    }
}
