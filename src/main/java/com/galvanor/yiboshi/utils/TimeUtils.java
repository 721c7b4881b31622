package com.galvanor.yiboshi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time conversions. Timestamps are milliseconds in the device's time zone; a "day" is a
 * "yyyy-MM-dd" string; weeks run Monday to Sunday. Range ends are the last millisecond of the
 * range, so they suit BETWEEN queries.
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getTimeString(long millis, String pattern) {
        return millis2String(millis, pattern);
    }

    public static String getTime(Date date, String pattern) {
        return millis2String(date.getTime(), pattern);
    }

    public static String getNowTimeString() {
        return getNowTimeString(DEFAULT_PATTERN);
    }

    public static String getNowTimeString(String pattern) {
        return millis2String(System.currentTimeMillis(), pattern);
    }

    /**
     * -1 when the text does not match the pattern.
     */
    public static long string2Millis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Now when the text does not match the pattern (e.g. an empty field).
     */
    public static Calendar stringToCalendar(String time, String pattern) {
        Calendar calendar = Calendar.getInstance();
        long millis = string2Millis(time, pattern);
        if (millis != -1) {
            calendar.setTimeInMillis(millis);
        }
        return calendar;
    }

    public static long getStartOfDayTimestamp(String day) {
        return string2Millis(day, DAY_PATTERN);
    }

    public static long getEndOfDayTimestamp(String day) {
        return endOf(stringToCalendar(day, DAY_PATTERN), Calendar.DATE, 1);
    }

    public static long getStartOfWeekTimestamp(String day) {
        return weekStart(day).getTimeInMillis();
    }

    public static long getEndOfWeekTimestamp(String day) {
        return endOf(weekStart(day), Calendar.DATE, 7);
    }

    public static long getStartOfMonthTimestamp(String day) {
        return monthStart(day).getTimeInMillis();
    }

    public static long getEndOfMonthTimestamp(String day) {
        return endOf(monthStart(day), Calendar.MONTH, 1);
    }

    public static int getDaysInMonth(String day) {
        return stringToCalendar(day, DAY_PATTERN).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String getYesterday(String day, String pattern) {
        return shift(day, pattern, Calendar.DATE, -1);
    }

    public static String getTomorrow(String day, String pattern) {
        return shift(day, pattern, Calendar.DATE, 1);
    }

    public static String getLastWeek(String day, String pattern) {
        return shift(day, pattern, Calendar.DATE, -7);
    }

    public static String getNextWeek(String day, String pattern) {
        return shift(day, pattern, Calendar.DATE, 7);
    }

    public static String getLastMonth(String day, String pattern) {
        return shift(day, pattern, Calendar.MONTH, -1);
    }

    public static String getNextMonth(String day, String pattern) {
        return shift(day, pattern, Calendar.MONTH, 1);
    }

    /**
     * The same moment one calendar month earlier (31 March gives the last day of February).
     */
    public static long getLastMonthTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTimeInMillis();
    }

    /**
     * Day-view title, e.g. "05月13日".
     */
    public static String getDay(String day) {
        return millis2String(getStartOfDayTimestamp(day), "MM月dd日");
    }

    /**
     * Week-view title, Monday to Sunday, e.g. "05月13日-05月19日".
     */
    public static String getWeekTitle(String day) {
        return millis2String(getStartOfWeekTimestamp(day), "MM月dd日") + "-"
                + millis2String(getEndOfWeekTimestamp(day), "MM月dd日");
    }

    /**
     * Month-view title, e.g. "2024年05月".
     */
    public static String getMonthTitle(String day) {
        return millis2String(getStartOfMonthTimestamp(day), "yyyy年MM月");
    }

    /**
     * Full years from a "yyyy-MM-dd" birth date to today; 0 when there is no date.
     */
    public static int getAge(String birthDate) {
        if (birthDate == null || string2Millis(birthDate, DAY_PATTERN) == -1) {
            return 0;
        }
        Calendar birth = stringToCalendar(birthDate, DAY_PATTERN);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One less while this year's birthday is still ahead.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    /**
     * A duration for display, e.g. 5400 gives "1小时30分钟" and 600 gives "10分钟".
     */
    public static String getTimeFromSeconds(int seconds) {
        int hour = formatSecondsToHour(seconds);
        int minute = formatSecondsToMin(seconds);
        return hour > 0 ? hour + "小时" + minute + "分钟" : minute + "分钟";
    }

    public static int formatSecondsToHour(int seconds) {
        return seconds / 3600;
    }

    /**
     * The minutes left over after the whole hours.
     */
    public static int formatSecondsToMin(int seconds) {
        return seconds % 3600 / 60;
    }

    public static int getSleepHourTotalTimeForMin(long minutes) {
        return (int) (minutes / 60);
    }

    public static int getSleepMinTotalTime(long minutes) {
        return (int) (minutes % 60);
    }

    private static String shift(String day, String pattern, int field, int amount) {
        Calendar calendar = stringToCalendar(day, pattern);
        calendar.add(field, amount);
        return getTime(calendar.getTime(), pattern);
    }

    private static Calendar weekStart(String day) {
        Calendar calendar = stringToCalendar(day, DAY_PATTERN);
        // DAY_OF_WEEK counts Sunday as 1: Monday gives 0 days back, Sunday 6.
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return calendar;
    }

    private static Calendar monthStart(String day) {
        Calendar calendar = stringToCalendar(day, DAY_PATTERN);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * One millisecond before start moved on by amount of field.
     */
    private static long endOf(Calendar start, int field, int amount) {
        start.add(field, amount);
        return start.getTimeInMillis() - 1;
    }
}
