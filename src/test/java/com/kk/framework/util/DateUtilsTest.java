package com.kk.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilsTest {
    private static final long MINUTE = 60_000L;

    @Test
    public void tenMinutesRuleIsStrictAtTheBound() {
        long start = DateUtils.createDateTime(2026, 0, 5, 10, 0).getTime();
        assertTrue(DateUtils.isOverTenMinutesBefore(start + 9 * MINUTE, start));
        assertFalse(DateUtils.isOverTenMinutesBefore(start + 10 * MINUTE, start));
        assertTrue(DateUtils.isOverTwoHoursBefore(start + 119 * MINUTE, start));
        assertFalse(DateUtils.isOverTwoHoursBefore(start + 120 * MINUTE, start));
    }

    @Test
    public void leapFebruaryAndChineseDate() {
        assertEquals(29, DateUtils.getDaysInMonth(2024, 1));
        assertEquals(28, DateUtils.getDaysInMonth(2100, 1));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2013, Calendar.JANUARY, 1, 20, 20);
        assertEquals("2013年01月01日", DateUtils.formatChineseDate(c.getTimeInMillis()));
    }

    @Test
    public void daysAndOtherYearsAreKeptApart() {
        assertEquals(DateUtils.createDateTime(2024, 3, 5, 0, 0), DateUtils.createDay(2024, 3, 5));
        assertEquals("1天1小时0分钟", DateUtils.formatElapsedSinceNow(System.currentTimeMillis() - 25 * 60 * MINUTE));
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_YEAR), week = c.get(Calendar.WEEK_OF_YEAR);
        c.set(Calendar.YEAR, 2001);
        c.set(Calendar.DAY_OF_YEAR, day);
        assertEquals(DateUtils.formatDateMinuteDash(c.getTime()), DateUtils.formatSmartDate(c.getTime()));
        c.set(Calendar.WEEK_OF_YEAR, week);
        assertFalse(DateUtils.isInCurrentWeek(c.getTimeInMillis()));
    }
}
