package com.kk.framework.logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志分发：每条日志交给所有已注册的输出端
 */
public class Logger {
    private static final List<LogSink> sinks = new CopyOnWriteArrayList<>();

    public static void addLogSink(LogSink sink) {
        sinks.add(sink);
    }

    public static void log(int priority, String message) {
        for (LogSink sink : sinks) {
            sink.log(priority, message);
        }
    }
}
