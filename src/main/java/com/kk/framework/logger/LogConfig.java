package com.kk.framework.logger;

import com.kk.framework.log.DefaultLogger;

/**
 * 日志格式配置
 */
public class LogConfig {
    private final boolean showThreadInfo;
    private final DefaultLogger logStrategy;
    private final int methodCount;
    private final String tag;

    private LogConfig(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        logStrategy = builder.logStrategy;
        methodCount = builder.methodCount;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTag() {
        return tag;
    }

    void log(int priority, String message) {
        StringBuilder sb = new StringBuilder();
        if (showThreadInfo) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // 跳过日志框架自身的调用帧
        for (int i = 0, n = 0; i < trace.length && n < methodCount; i++) {
            if (!trace[i].getClassName().startsWith("com.kk.framework.log")) {
                sb.append(trace[i]).append('\n');
                n++;
            }
        }
        logStrategy.log(priority, tag, sb.append(message).toString());
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private DefaultLogger logStrategy = new DefaultLogger();
        private int methodCount = 2;
        private String tag = "Logger";

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder logStrategy(DefaultLogger logStrategy) {
            this.logStrategy = logStrategy;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
