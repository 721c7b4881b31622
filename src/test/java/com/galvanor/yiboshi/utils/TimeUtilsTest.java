/*
 * Checks TimeUtils' date conversions against fixed dates: day, week and month bounds to the
 * millisecond, their titles, stepping a date back or forward, splitting second and minute counts
 * into hours and minutes, and age in whole years. Results in milliseconds are compared as
 * formatted strings.
 */
package com.galvanor.yiboshi.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * The conversions behind the chart screens' day/week/month views, their titles and arrows, the
 * sleep durations and the profile's age. 2024-05-15 is a Wednesday.
 */
public class TimeUtilsTest {

    /**
     * Millisecond precision makes an end-of-range result show .999 rather than only the right
     * second.
     */
    private static String ms(long millis) {
        return TimeUtils.millis2String(millis, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    @Test
    public void rangesAndTitlesOfDayWeekAndMonth() {
        assertEquals("2024-05-15 00:00:00.000", ms(TimeUtils.getStartOfDayTimestamp("2024-05-15")));
        assertEquals("2024-05-15 23:59:59.999", ms(TimeUtils.getEndOfDayTimestamp("2024-05-15")));
        assertEquals("2024-05-13 00:00:00.000", ms(TimeUtils.getStartOfWeekTimestamp("2024-05-15")));
        // Sunday 19 May still maps to Monday 13 May, so weeks run Monday to Sunday.
        assertEquals("2024-05-13 00:00:00.000", ms(TimeUtils.getStartOfWeekTimestamp("2024-05-19")));
        assertEquals("2024-05-19 23:59:59.999", ms(TimeUtils.getEndOfWeekTimestamp("2024-05-13")));
        assertEquals("2024-05-01 00:00:00.000", ms(TimeUtils.getStartOfMonthTimestamp("2024-05-15")));
        assertEquals("2024-05-31 23:59:59.999", ms(TimeUtils.getEndOfMonthTimestamp("2024-05-15")));
        // 2024 is a leap year, so February has 29 days.
        assertEquals(29, TimeUtils.getDaysInMonth("2024-02-10"));
        assertEquals("05月15日", TimeUtils.getDay("2024-05-15"));
        assertEquals("05月13日-05月19日", TimeUtils.getWeekTitle("2024-05-15"));
        assertEquals("2024年05月", TimeUtils.getMonthTitle("2024-05-15"));
    }

    @Test
    public void previousAndNextDayWeekMonth() {
        String p = "yyyy-MM-dd";
        assertEquals("2024-02-29", TimeUtils.getYesterday("2024-03-01", p));
        assertEquals("2025-01-01", TimeUtils.getTomorrow("2024-12-31", p));
        assertEquals("2024-05-08", TimeUtils.getLastWeek("2024-05-15", p));
        assertEquals("2024-05-22", TimeUtils.getNextWeek("2024-05-15", p));
        // 31 March has no counterpart in February, so the step back lands on its last day, 29
        // February.
        assertEquals("2024-02-29", TimeUtils.getLastMonth("2024-03-31", p));
        assertEquals("2024-06-15", TimeUtils.getNextMonth("2024-05-15", p));
        long t = TimeUtils.string2Millis("2024-03-31 10:00:00", "yyyy-MM-dd HH:mm:ss");
        assertEquals("2024-02-29 10:00:00.000", ms(TimeUtils.getLastMonthTime(t)));
    }

    @Test
    public void sleepDurations() {
        assertEquals("1小时30分钟", TimeUtils.getTimeFromSeconds(5400));
        assertEquals("10分钟", TimeUtils.getTimeFromSeconds(600));
        // 23400 seconds is 6 h 30 min: hour part 6, leftover minutes 30.
        assertEquals(6, TimeUtils.formatSecondsToHour(23400));
        assertEquals(30, TimeUtils.formatSecondsToMin(23400));
        // 450 minutes is 7 h 30 min.
        assertEquals(7, TimeUtils.getSleepHourTotalTimeForMin(450));
        assertEquals(30, TimeUtils.getSleepMinTotalTime(450));
    }

    @Test
    public void ageTurnsOnTheBirthday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -30);
        assertEquals(30, TimeUtils.getAge(TimeUtils.getTime(c.getTime(), "yyyy-MM-dd")));
        // One day later the thirtieth birthday has not yet come, so the age is 29.
        c.add(Calendar.DATE, 1);
        assertEquals(29, TimeUtils.getAge(TimeUtils.getTime(c.getTime(), "yyyy-MM-dd")));
        // An empty birth date gives 0.
        assertEquals(0, TimeUtils.getAge(""));
    }
}
