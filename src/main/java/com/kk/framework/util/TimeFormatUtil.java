package com.kk.framework.util;

public class TimeFormatUtil {

    /**
     * 2013年01月01日
     */
    public static String formatPeriodDate(long periodStart) {
        return DateUtils.formatChineseDate(periodStart);
    }

    /**
     * 01月01日 20:20
     */
    public static String formatPeriodDateTime(long periodStart) {
        return DateUtils.formatChineseMonthDayTime(periodStart);
    }

    /**
     * 开课前 10 分钟起可进入教室
     */
    public static boolean isPeriodStarted(long periodStart, long now) {
        return DateUtils.isOverTenMinutesBefore(periodStart, now);
    }
}
