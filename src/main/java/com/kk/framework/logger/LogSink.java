package com.kk.framework.logger;

/**
 * 日志输出端：isLoggable 决定是否写出
 */
public abstract class LogSink {
    private final LogConfig config;

    public LogSink(LogConfig config) {
        this.config = config;
    }

    public abstract boolean isLoggable(int priority, String tag);

    void log(int priority, String message) {
        if (isLoggable(priority, config.getTag())) {
            config.log(priority, message);
        }
    }
}
