/*
 * Static helpers that build, shift, compare, format and parse java.util.Date values through
 * Calendar and SimpleDateFormat, always in the device's default time zone and locale. Most
 * formatters delegate to formatDate, which makes a new SimpleDateFormat on each call.
 * formatRelativeDate and formatSmartTime combine the same-day, adjacent-day and same-year checks
 * with those formatters, trying the narrowest match first. Date construction funnels through
 * createDateTimeMillis, which takes 1-based months, while getDaysInMonth takes 0-based months.
 * Methods that compare with "now" read the clock on each call, so their results change with the
 * current time.
 */
package com.kk.framework.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class DateUtils {

    /**
     * Non-leap-year month lengths, indexed by Calendar's 0-based month (JANUARY = 0);
     * getDaysInMonth supplies the February leap day.
     */
    private static final int DAYS_IN_MONTH[] = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31,
            30, 31};
    // "11:45"，"昨天"，"7月6日"，2018年1月1日 4个显示规则
    public static String formatRelativeDate(Date targetDate) throws ParseException {


        // The checks run from narrowest to widest and the first match wins. isYesterday also
        // requires the same calendar year, so on a year's first day the previous day fails both it
        // and isSameYear and is shown with its full year.
        if (isSameDay(targetDate, System.currentTimeMillis())) {
            return formatHourMinuteOnly(targetDate);
        } else if (isYesterday(targetDate)) {
            return "昨天";
        } else if (isSameYear(targetDate)) {
            return DateUtils.formatChineseMonthDay(targetDate);
        } else {
            return DateUtils.formatChineseYmd(targetDate);
        }
    }

    /**
     * 判断两个时间是否为同一天
     */
    public static boolean isSameDay(Date calendar, long timeNow) throws ParseException {
        // Both instants are read in the default time zone, so equal YEAR and DAY_OF_YEAR means the
        // same local calendar day whatever the hours. Nothing here parses, yet callers must still
        // handle the declared ParseException.
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(timeNow));
        Calendar next = Calendar.getInstance();
        next.setTime(calendar);
        return next.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && next.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * True only when calendar falls exactly one local day after timeNow within the same year; a
     * pair spanning a year change differs in YEAR and returns false.
     */
    public static boolean isNextDay(Date calendar, long timeNow) throws ParseException {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(timeNow));
        Calendar next = Calendar.getInstance();
        next.setTime(calendar);
        return next.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && next.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 1;
    }

    /**
     * Same comparison against the current time, but with a difference of -1, so the target must be
     * the day before today in the same year.
     */
    public static boolean isYesterday(Date targetDate) throws ParseException {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar next = Calendar.getInstance();
        next.setTime(targetDate);
        return next.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && next.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == -1;
    }

    /**
     * 判断时间是否在今年
     */
    public static boolean isSameYear(Date calendar) throws ParseException {

        // Only the YEAR fields are compared, so any instant in the current local year matches,
        // past or future.
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar next = Calendar.getInstance();
        next.setTime(calendar);
        return next.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    /**
     * 2013年01月01日
     */
    public static String formatChineseDate(long miliSecond) {
        Date date = new Date(miliSecond);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(date);
    }

    public static String formatIsoDate(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * 2013-01-01 20:20:20
     */
    public static String formatDateTime(long miliSecond) {
        Date date = new Date(miliSecond);
        // HH is the 24-hour clock, so an afternoon time prints as 13 to 23.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public static String formatDateMinute(long miliSecond) {
        Date date = new Date(miliSecond);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String formatFileTimestamp(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH_mm_ss");
        // The pattern has no spaces or colons; hours, minutes and seconds are joined with
        // underscores.
        return formatter.format(date);
    }

    public static String formatChineseMonthDayTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm");
        return formatter.format(date);
    }

    public static String formatMonthDay(long millis) {
        Date date = new Date(millis);
        // The pattern ends with a space, so the result carries a trailing blank.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd ");
        return formatter.format(date);
    }

    /**
     * 今天显示"今日 HH:mm"，明天显示"明日 HH:mm"，其余显示"MM-dd HH:mm"
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatSmartTime(long timeStamp) {

        // Today is checked before tomorrow. Both checks need the same calendar year, so tomorrow
        // across a year change falls through to the "MM-dd HH:mm" form, and the catch only
        // satisfies the declared ParseException.
        try {
        if(isSameDay(new Date(), timeStamp)){
            return "今日 " + new SimpleDateFormat("HH:mm").format(new Date(timeStamp));
        } else if (isNextDay(new Date(timeStamp),System.currentTimeMillis())){
                return "明日 " + new SimpleDateFormat("HH:mm").format(new Date(timeStamp));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 当前时间
        Date curDate = new Date(System.currentTimeMillis());

        // 将时间戳转化为日期
        Date date = new Date(timeStamp);
        // Every other timestamp, past or future, gets month-day plus 24-hour time; for example,
        // 09:05 three days ago gives "MM-dd 09:05".
        SimpleDateFormat format1 = new SimpleDateFormat("MM-dd");
        String timeFormat = format1.format(date);
        String time = new SimpleDateFormat("HH:mm").format(date);

        return timeFormat + " " + time;
    }


    public static String formatYearMonthDayTime(long timeStamp) {

        // 当前时间
        Date curDate = new Date(System.currentTimeMillis());

        // 将时间戳转化为日期
        Date date = new Date(timeStamp);
        // Year, month-day and time are joined with single spaces, giving "yyyy MM-dd HH:mm".
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy");
        String year = format1.format(date);
        SimpleDateFormat format2 = new SimpleDateFormat("MM-dd");
        String monthDay = format2.format(date);
        String time = new SimpleDateFormat("HH:mm").format(date);

        return year + " " + monthDay + " " + time;
    }

    /**
     * date1早于date2之后2小时
     */
    public static boolean isOverTwoHoursBefore(long timeStamp1, long timeStamp2) {
        Date date1 = new Date(timeStamp1);
        Date date2 = new Date(timeStamp2);
        // True when timeStamp1 is earlier than timeStamp2 plus 2 hours. Example: with timeStamp2 =
        // 0, a timeStamp1 of 1 h 59 min gives true, exactly 2 h gives false, and any timeStamp1
        // before timeStamp2 gives true.
        Date date3 = addHours(date2, 2);
        int overTwoHours = DateUtils.compareDates(date3, date1);
        return overTwoHours > 0;
    }

    /**
     * date1早于date2之后10分钟
     */
    public static boolean isOverTenMinutesBefore(long timeStamp1, long timeStamp2) {
        Date date1 = new Date(timeStamp1);
        Date date2 = new Date(timeStamp2);
        // Same rule with a 10-minute window: true while timeStamp1 < timeStamp2 + 10 min, and
        // false from exactly 10 min on.
        Date date3 = addMinutes(date2, 10);
        int overTenMinutes = DateUtils.compareDates(date3, date1);
        return overTenMinutes > 0;
    }

    /**
     * date1早于date2之后15分钟
     */
    public static boolean isOverFifteenMinutesBefore(long timeStamp1, long timeStamp2) {
        Date date1 = new Date(timeStamp1);
        Date date2 = new Date(timeStamp2);
        // Same rule with a 15-minute window: true while timeStamp1 < timeStamp2 + 15 min.
        Date date3 = addMinutes(date2, 15);
        int overFifteenMinutes = DateUtils.compareDates(date3, date1);
        return overFifteenMinutes > 0;
    }

    public static String formatMonthDayTime(long milis) {
        Date date = new Date(milis);
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(date);
    }

    public static String formatHourMinute(long milis) {
        Date date = new Date(milis);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }

    /**
     * A null date gives null. Calendar.add carries overflow into larger fields and clamps the day
     * of month, so adding one year to a leap day gives the last day of February.
     */
    public static Date addYears(Date date, int years) {
        if (date == null) {
            return null;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.YEAR, years);
            return cal.getTime();
        }
    }

    public static Date addDays(Date date, int days) {
        if (date == null) {
            return null;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Adding to DATE keeps the wall-clock time, and a negative count moves back.
            cal.add(Calendar.DATE, days);
            return cal.getTime();
        }
    }

    // 判断 miliSecond 是否落在 date 所在的周（周一 00:01 到周日 23:59）内
    public static boolean isInSameWeek(Date date, long miliSecond) {
        Date dateB = new Date(miliSecond);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7, and the offset moves back to Monday whatever
        // the locale. For example, Wednesday (4) gives 2 - 4 = -2, and Sunday gives -6.
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : 2 - dayOfWeek;
        cal.add(Calendar.DAY_OF_WEEK, offset);
        // Both bounds are rebuilt from the shifted day's fields at whole minutes: dateS is Monday
        // 00:01:00.000, and dateE, six days later, is Sunday 23:59:00.000. An instant in Monday's
        // first minute or after Sunday 23:59:00 lies outside.
        Date dateS = DateUtils.createDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH), 0, 1);
        cal.add(Calendar.DAY_OF_WEEK, 6);
        Date dateE = DateUtils.createDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH), 23, 59);
        // Both ends are inclusive: dateS <= dateB <= dateE.
        return DateUtils.compareDates(dateE, dateB) >= 0 && DateUtils.compareDates(dateS, dateB) <= 0;
    }

    /**
     * 判断是否属于本周
     */
    public static boolean isInCurrentWeek(long miliSecond) {
        Calendar date = Calendar.getInstance();
        // Equal week numbers less than a week apart are the same week, also across the new year.
        // Where a week starts follows the default locale.
        long now = date.getTimeInMillis();
        int nowWeek = date.get(Calendar.WEEK_OF_YEAR);
        date.setTime(new Date(miliSecond));
        int proWeek = date.get(Calendar.WEEK_OF_YEAR);
        return proWeek == nowWeek && Math.abs(miliSecond - now) < 7 * 24 * 60 * 60 * 1000L;
    }

    public static Date addHours(Date date, int hours) {
        if (date == null) {
            return null;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Adding to HOUR moves the instant by the same number of hours as HOUR_OF_DAY would,
            // and negative values go back.
            cal.add(Calendar.HOUR, hours);
            return cal.getTime();
        }
    }

    public static Date addMinutes(Date date, int minutes) {
        if (date == null) {
            return null;
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MINUTE, minutes);
            return cal.getTime();
        }
    }

    public static int compareTimeOfDay(Date time1, Date time2) {

        // A null argument stands for the current time. Only hour and minute are compared, and
        // seconds and the date are ignored; for example, 23:10 on one day against 08:00 on the
        // next returns 1.
        time1 = time1 == null ? new Date() : time1;
        time2 = time2 == null ? new Date() : time2;

        Calendar cal = Calendar.getInstance();
        cal.setTime(time1);

        // Get the hour value in time1
        int hourField1 = cal.get(Calendar.HOUR_OF_DAY);
        // Get the minute value
        int minuteField1 = cal.get(Calendar.MINUTE);

        cal.setTime(time2);
        int hourField2 = cal.get(Calendar.HOUR_OF_DAY);
        int minuteField2 = cal.get(Calendar.MINUTE);

        int ret;
        if (hourField1 > hourField2) {
            ret = 1;
        } else if (hourField1 < hourField2) {
            ret = -1;
        } else if (minuteField1 > minuteField2) {
            ret = 1;
        } else if (minuteField1 < minuteField2) {
            ret = -1;
        } else {
            ret = 0;
        }
        return ret;

    }

    public static int compareDates(Date date1, Date date2) {

        // A null argument stands for the current time. Raw epoch milliseconds are compared, and
        // only 1, -1 or 0 is returned, never a difference.
        date1 = date1 == null ? new Date() : date1;
        date2 = date2 == null ? new Date() : date2;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        try {
            if (date1.getTime() > date2.getTime()) {
                return 1;
            } else if (date1.getTime() < date2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }


    public static String currentTimestamp() {
        return DateUtils.formatWithMillis(new Date());
    }

    public static String currentDate() {
        return DateUtils.formatIsoDay(new Date());
    }

    /**
     * 23:59:59.999 of the current local day; startOfToday gives its midnight.
     */
    public static Date endOfToday() {
        return DateUtils.endOfDay(new Date());
    }

    public static Date startOfToday() {
        return DateUtils.startOfDay(new Date());
    }

    public static String formatWithMillis(Date date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /**
     * The embedded newline splits date and time over two lines; the dotted variant below does the
     * same.
     */
    public static String formatWithMillisNewline(Date date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd\nHH:mm:ss.SSS");
    }

    public static String formatDotWithMillis(Date date) {
        return DateUtils.formatDate(date, "yyyy.MM.dd\nHH:mm:ss.SSS");
    }


    public static String formatTimeSeconds(Date date) {
        return DateUtils.formatDate(date, "HH:mm:ss");
    }

    public static String formatTimeShort(Date date) {
        return DateUtils.formatDate(date, "HH:mm");
    }

    public static String formatMonthDayChinese(Date date) {
        return DateUtils.formatDate(date, "MM月dd日");
    }

    public static String formatYearMonthDayChinese(Date date) {
        return DateUtils.formatDate(date, "yyyy年MM月dd日");
    }

    /**
     * A null date gives null. A fresh SimpleDateFormat is built per call because instances hold
     * mutable state and are not thread-safe, so none is shared; an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static String formatIsoDay(Date date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd");
    }

    public static String formatChineseYmd(Date date) {
        return DateUtils.formatDate(date, "yyyy年MM月dd日");
    }

    public static String formatMonthDayDash(Date date) {
        return DateUtils.formatDate(date, "MM-dd");
    }

    public static String formatChineseMonthDay(Date date) {
        return DateUtils.formatDate(date, "MM月dd日");
    }

    public static String formatSlashDate(Date date) {
        return DateUtils.formatDate(date, "yyyy/MM/dd");
    }

    public static String formatDateMinuteDash(Date date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatChineseMonthDayTimeShort(Date date) {
        return DateUtils.formatDate(date, "MM月dd日 HH:mm");
    }

    /**
     * Produces the same output as formatDateMinuteDash.
     */
    public static String formatDateMinuteAlt(Date date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * English weekday names are matched case-insensitively to single Chinese numerals, and Sunday
     * maps to "日". Null or any other text returns null, since equalsIgnoreCase(null) is false.
     */
    public static String weekdayToChinese(String weekday) {
        if ("monday".equalsIgnoreCase(weekday)) {
            return "一";
        }
        if ("tuesday".equalsIgnoreCase(weekday)) {
            return "二";
        }
        if ("wednesday".equalsIgnoreCase(weekday)) {
            return "三";
        }
        if ("thursday".equalsIgnoreCase(weekday)) {
            return "四";
        }
        if ("friday".equalsIgnoreCase(weekday)) {
            return "五";
        }
        if ("saturday".equalsIgnoreCase(weekday)) {
            return "六";
        }
        if ("sunday".equalsIgnoreCase(weekday)) {
            return "日";
        }
        return null;
    }

    public static Date createDate(int year, int month, int day) {
        return DateUtils.createDateTime(year, month, day, 0, 0);
    }

    /**
     * createDate and createDay both yield local midnight with zero milliseconds.
     */
    public static Date createDay(int year, int month, int day) {
        return DateUtils.createDayStart(year, month, day);
    }

    public static Date createDateTime(int year, int month, int day, int hour, int minute) {
        return DateUtils.createDateTimeMillis(year, month, day, hour, minute, 0);
    }

    /**
     * month is 1-based and converted to Calendar's 0-based form. Calendar is lenient by default,
     * so out-of-range values roll over; month 13, for example, becomes January of the next year.
     */
    public static Date createDateTimeMillis(int year, int month, int day, int hour, int minute,
                                            int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, minute, second);
        // getInstance starts from the current time. Without clearing its milliseconds, two calls
        // with identical fields would give unequal Dates.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date createDayStart(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 工具方法，获取某个时间是周几
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Returns Calendar's 1 (Sunday) to 7 (Saturday).
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static Date endOfDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Gives the last millisecond of that local day, 23:59:59.999; a null date gives null.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * 返回月份中的天数
     *
     * @param month 0-11
     */
    public static int getDaysInMonth(int year, int month) {
        // month is 0-based here, unlike createDateTime, and Calendar.FEBRUARY is 1. Month 1 gives
        // 29 in a leap year and 28 otherwise, and a month outside 0-11 throws
        // ArrayIndexOutOfBoundsException.
        if (month == Calendar.FEBRUARY && DateUtils.isLeapYear(year)) {
            return 29;
        }
        return DateUtils.DAYS_IN_MONTH[month];
    }

    public static Date nextDay(Date date) {
        return DateUtils.addDays(date, 1);
    }

    public static Date startOfDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String formatTimeWithSeconds(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }

    public static String formatHourMinuteOnly(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    public static boolean isLeapYear(int year) {
        Calendar calendar = Calendar.getInstance();
        // The cast requires the default calendar to be a GregorianCalendar; any other calendar
        // system throws ClassCastException.
        GregorianCalendar gregorianCalendar = (GregorianCalendar) calendar;
        return gregorianCalendar.isLeapYear(year);
    }

    public static Date parseDate(String dateStr) {
        return DateUtils.parseWithPattern(dateStr, "yyyy-MM-dd");
    }

    public static Date parseWithPattern(String dateStr, String pattern) {
        // Null or empty input returns null without parsing. A ParseException is swallowed and also
        // gives null, so callers cannot tell bad input from absent input. The default lenient
        // parsing rolls out-of-range fields over, and parse(String) need not consume trailing
        // text.
        if (dateStr == null || "".equals(dateStr)) {
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException ex) {
        }
        return date;
    }

    public static Date parseDateTime(String dateStr) {
        return DateUtils.parseWithPattern(dateStr, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date parseDateMinute(String dateStr) {
        return DateUtils.parseWithPattern(dateStr, "yyyy-MM-dd HH:mm");
    }

    /**
     * The week number follows the default locale's first day of week and minimal days in the first
     * week.
     */
    public static int getWeekOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 获取上周的周几
     *
     * @param day 一周中的第几天：当前周的一些对应number，星期天为1，到星期六为7，注意
     *            不同国家的first day of week不一定是星期天，需要具体检查
     */
    public static Date getLastWeekDay(int day) {
        if (day > Calendar.SATURDAY || day < Calendar.SUNDAY) {
            // Only Calendar.SUNDAY (1) to SATURDAY (7) are accepted, and anything else throws
            // before any calendar work.
            throw new IllegalArgumentException("参数必须是1-7之间的数字");
        }
        return getWeekDayWithOffset(day, -7);
    }

    /**
     * 获取本周的周几
     */
    public static Date getThisWeekDay(int day) {
        if (day > Calendar.SATURDAY || day < Calendar.SUNDAY) {
            throw new IllegalArgumentException("参数必须是1-7之间的数字");
        }
        return getWeekDayWithOffset(day, 0);
    }

    /**
     * 获取下周的周几
     */
    public static Date getNextWeekDay(int day) {
        if (day > Calendar.SATURDAY || day < Calendar.SUNDAY) {
            throw new IllegalArgumentException("参数必须是1-7之间的数字");
        }
        return getWeekDayWithOffset(day, 7);
    }

    private static Date getWeekDayWithOffset(int dayOfWeek, int offset) {
        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_WEEK picks that weekday within the current week as the locale defines it,
        // and the week may start on Sunday or Monday. The day of month is then shifted by offset,
        // and the lenient Calendar carries overflow, so the 3rd minus 7 lands in the previous
        // month. The time is then cleared to midnight.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + offset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 获取中文星期，如"周一"
     */
    public static String getChineseWeekday(Date date) {
        String[] weekDaysShort = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK 1..7 becomes index 0..6, matching arrays that start with Sunday.
        int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayIndex < 0) {
            dayIndex = 0;
        }

        return weekDaysShort[dayIndex];
    }

    /**
     * 获取中文星期，如"星期一"
     */
    public static String getChineseWeekdayLong(Date date) {
        String[] weekDaysLong = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int dayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayIndex < 0) {
            dayIndex = 0;
        }

        return weekDaysLong[dayIndex];

    }

    /**
     * 超过1天显示"N天前"，超过12小时显示"N小时前"，否则显示"HH:mm"
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatRelativePast(long referTimeStamp) {

        Date currentTime = new Date(); // 当前时间
        // Integer division truncates. 30 h ago gives difDay 1 and "1天前", and 13 h gives difDay 0
        // with difHour 13, so "13小时前". Exactly 12 h or less, or a future timestamp with negative
        // differences, falls through to the reference time as "HH:mm".
        long difHour = (currentTime.getTime() - referTimeStamp) / (60 * 60 * 1000);
        long difDay = (currentTime.getTime() - referTimeStamp) / (24 * 60 * 60 * 1000);

        if (0l < difDay) { // 超过 1 天
            return "" + difDay + "天前";
        } else if (12l < difHour) { // 超过 12 小时
            return "" + difHour + "小时前";
        } else {
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is
            // formatted directly.
            return new SimpleDateFormat("HH:mm").format(referTimeStamp);

        }
    }

    public static String formatDuration(long duration) {
        long restDuration = duration;
        // Example: 90,061,000 ms gives 1 day, then 3,661,000 leaves 1 h, 61,000 leaves 1 min and
        // 1,000 leaves 1 s, so "1天1时1分1秒". Negative input yields negative parts, since % keeps the
        // sign.
        long day = restDuration / (24 * 60 * 60 * 1000);
        restDuration %= (24 * 60 * 60 * 1000);
        long hour = restDuration / (60 * 60 * 1000);
        restDuration %= (60 * 60 * 1000);
        long min = restDuration / (60 * 1000);
        restDuration %= (60 * 1000);
        long second = restDuration / 1000;
        return day + "天" + hour + "时" + min + "分" + second + "秒";
    }

    /**
     * 获取当前年份
     */
    public static int getYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * 获取月份，返回1-12的一个具体数字
     *
     * @return 返回 1-12
     */
    public static int getMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1.
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取当前的几日，如10日
     *
     * @return 返回 1-31
     */
    public static int getDayOfMonth() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取年月日,数字表示，如今天是 2015年3月11日，则返回"2015311"
     */
    public static String getTodayString() {
        // Nothing is zero-padded, so one- and two-digit months and days are concatenated as they
        // are and the length varies.
        return "" + DateUtils.getYear() + DateUtils.getMonth() + DateUtils.getDayOfMonth();
    }


    /**
     * 时间方法.
     *
     * @param date 日期
     * @return 字符串 今天为"HH:mm"，昨天为"昨天   HH:mm"，今年为"MM月dd日 HH:mm"，否则为"yyyy-MM-dd HH:mm"
     */
    public static String formatSmartDate(Date date) {
        StringBuilder sb = new StringBuilder();
        Date currentDay = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // One Calendar is reused for both dates, so each DAY_OF_YEAR is read right after its
        // setTime. Date.getYear is the local year minus 1900, which suffices for the equality
        // tests below.
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(currentDay);
        int currentdays = calendar.get(Calendar.DAY_OF_YEAR);
        // Only days of this year count as today or yesterday.
        int daysBetween = date.getYear() == currentDay.getYear() ? currentdays - day : -1;
        if (daysBetween == 0) {
            sb.append(DateUtils.formatHourMinuteOnly(date));
        } else if (daysBetween == 1) {
            sb.append("昨天").append("   ").append(DateUtils.formatHourMinuteOnly(date));
        } else if (date.getYear() == currentDay.getYear()) {
            sb.append(DateUtils.formatChineseMonthDayTimeShort(date));
        } else {
            sb.append(DateUtils.formatDateMinuteDash(date));
        }
        return sb.toString();
    }

    /**
     * 获取日历中的日，如05
     */
    public static String getDayOfMonthText(Date date) {
        String dateText = DateUtils.formatIsoDay(date);
        // formatIsoDay yields "yyyy-MM-dd", so with a four-digit year index 8 starts the two-digit
        // day and 5 to 7 hold the month. A null date makes formatIsoDay return null, and substring
        // then throws NullPointerException.
        return dateText.substring(8);
    }

    /**
     * 获取日历中的月，如02
     */
    public static String getMonthText(Date date) {
        String dateText = DateUtils.formatIsoDay(date);
        return dateText.substring(5, 7);
    }

    /**
     * 获取日历中的日，如05
     */
    public static String getDayOfMonthFixed(Date date) {
        String dateText = DateUtils.formatIsoDay(date);
        return dateText.substring(8, 10);
    }

    /**
     * 获取时间戳
     */
    public static Long getTimeInMillis(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Equals the date's own epoch milliseconds, and a null date throws NullPointerException in
        // setTime.
        return calendar.getTimeInMillis();
    }

    /**
     * 格式化 iso 日期显示格式，如 2014.11.08
     */
    public static String formatDotDate(Date date) {
        return DateUtils.formatDate(date, "yyyy.MM.dd");
    }

    /**
     * 距离时间字符串 如:10分钟 1小时10分钟.
     *
     * @param time the time
     * @return string
     */
    public static String formatElapsedSinceNow(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date oldDate = new Date(time);
        Date newDate = new Date(System.currentTimeMillis());
        long l = newDate.getTime() - oldDate.getTime();
        // Each unit subtracts the larger units already counted, which matches splitting the
        // elapsed milliseconds by modulo. A future time makes l, and every part, negative.
        long day = l / (24 * 60 * 60 * 1000);
        long hour = (l / (60 * 60 * 1000) - day * 24);
        long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        // Days show only from a whole day on. Example: 45 minutes gives "45分钟", 90 minutes gives
        // "1小时30分钟" and 25 hours gives "1天1小时0分钟".
        if (day == 0 && hour == 0) {

            return min + "分钟";

        } else {
            return (day == 0 ? "" : day + "天") + hour + "小时" + min + "分钟";
        }

    }

    /**
     * 格式化时间到现在的时间
     */
    public static String formatTimeUntil(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date oldDate = new Date(time);
        Date newDate = new Date(System.currentTimeMillis());
        // The difference is reversed, so it is positive for a future time. For example, 2 h 5 min
        // ahead gives day 0, hour 2 and min 5, so "2小时5分钟"; a past time gives negative values.
        long l = oldDate.getTime() - newDate.getTime();
        long day = l / (24 * 60 * 60 * 1000);
        long hour = (l / (60 * 60 * 1000) - day * 24);
        long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        if (day == 0 && hour == 0) {

            return min + "分钟";

        } else {
            return (day == 0 ? "" : day + "天") + hour + "小时" + min + "分钟";
        }

    }

    public static boolean isOverTwelveHoursFromNow(long Time) {
        Date date1 = new Date(System.currentTimeMillis());
        Date date2 = new Date(Time);
        // True when Time is at least 12 hours after now, with exactly 12 h counting.
        Date date3 = addHours(date1, 12);
        return DateUtils.compareDates(date3, date2) <= 0;
    }

    public static boolean isWithinThirtyDays(long Time) {
        Date date1 = new Date(System.currentTimeMillis());
        Date date2 = new Date(Time);
        // True when now is no later than Time + 30 days, that is, Time lies at most 30 days in the
        // past or anywhere in the future.
        Date date3 = addDays(date2, 30);
        return DateUtils.compareDates(date1, date3) <= 0;
    }

}
