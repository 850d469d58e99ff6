/*
 * Static date helpers built on java.util.Calendar and shared SimpleDateFormat instances, working
 * in the default time zone and locale. Formatters render millis or Calendars as month.day,
 * Chinese-style or ISO strings, with "今天" and "昨天" replacing recent dates. Boundary helpers copy a
 * Calendar and move it to the start or end of its day, Monday-based week or month. Comparisons and
 * arithmetic against the current moment, such as isToday, isSameWeek and daysBetween, build fresh
 * Calendars for now. Methods that take a Calendar clone it before changing fields, except
 * countDaysAcrossYears, which advances the year of the Calendar it is given.
 */
package com.lorvono.ttwg.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Function: Calendar的帮组类，用来获取某一天的开始/结束时间等操作
 */
public class CalendarUtils {
    /**
     * monthDotDayFormat and monthDotDayFormatCopy use the same "MM.dd" pattern. Each static format
     * here is a single instance reused by every call.
     */
    private static SimpleDateFormat monthDotDayFormat = new SimpleDateFormat("MM.dd");

    private static SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy.MM");


    private static SimpleDateFormat monthDotDayFormatCopy = new SimpleDateFormat("MM.dd");
    private static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 时间格式转换为月.日,例如：12.01
     *
     * @param dateLong 日期转长整型
     * @return 返回当前长整型日期的月.日
     */
    public static String formatMonthDot(long dateLong)

    {
        // DateFormat.format(Object) accepts a Number as epoch millis, so the long is boxed and
        // formatted directly; a moment on 1 December renders as "12.01".
        return monthDotDayFormatCopy.format(dateLong);
    }

    /**
     * 日期转换为前端展示日期, 例：今天；昨天；{@link CalendarUtils#chineseMonthDayFormat}
     */
    public static String formatRelativeMonthDay(long dateTimeMillis) {
        // Today is tested before yesterday. Anything older, or in the future, falls through to the
        // "MM月dd日" form, such as "03月02日".
        if (isTodayMillis(dateTimeMillis)) {
            return "今天";
        }
        if (isYesterdayMillis(dateTimeMillis)) {
            return "昨天";
        }

        return chineseMonthDayFormat.format(dateTimeMillis);
    }

    /**
     * 日期转换为前端展示日期, 例：今天；昨天；{@link CalendarUtils#chineseDateFormat}
     */
    public static String formatRelativeChineseDate(long dateTimeMillis) {
        if (isTodayMillis(dateTimeMillis)) {
            return "今天";
        }
        if (isYesterdayMillis(dateTimeMillis)) {
            return "昨天";
        }

        return chineseDateFormat.format(dateTimeMillis);
    }

    /**
     * 获取当天0点线的毫秒数
     */
    public static long startOfDayMillis(long dateTimeMillis){
        // The hour, minute, second and millisecond fields are set to their minimums, which are 0.
        // So 15:42:10.500 becomes 00:00:00.000 of the same day in the default time zone.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTimeInMillis(dateTimeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, Calendar.getInstance().getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, Calendar.getInstance().getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, Calendar.getInstance().getActualMinimum(Calendar.MILLISECOND));

        return calendar.getTimeInMillis();
    }

    /** 设置某一天的开始时间的日历 */
    public static Calendar startOfDay(Calendar raw) {
        // Works on a clone, leaving raw untouched; the date fields are kept and the time becomes
        // 00:00:00.000.
        Calendar result = (Calendar) raw.clone();
        result.set(Calendar.HOUR_OF_DAY, raw.getActualMinimum(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, raw.getActualMinimum(Calendar.MINUTE));
        result.set(Calendar.SECOND, raw.getActualMinimum(Calendar.SECOND));
        result.set(Calendar.MILLISECOND, raw.getActualMinimum(Calendar.MILLISECOND));
        return result;
    }

    /** 设置某一天的结束时间的日历 */
    public static Calendar endOfDay(Calendar raw) {
        // The maximums used are 23, 59, 59 and 999, so the result is the last millisecond of raw's
        // day.
        Calendar result = (Calendar) raw.clone();
        result.set(Calendar.HOUR_OF_DAY, raw.getActualMaximum(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, raw.getActualMaximum(Calendar.MINUTE));
        result.set(Calendar.SECOND, raw.getActualMaximum(Calendar.SECOND));
        result.set(Calendar.MILLISECOND, raw.getActualMaximum(Calendar.MILLISECOND));
        return result;
    }

    /**
     * 时间格式 12.01
     *
     * @param dateTimeMillis millis of date
     */
    public static String formatMonthDotDay(long dateTimeMillis) {
        return monthDotDayFormat.format(dateTimeMillis);
    }

    /**
     * 时间格式 12.01
     *
     * @param calendar 给定的时间
     */
    public static String formatCalendarMonthDot(Calendar calendar) {
        return monthDotDayFormat.format(calendar.getTimeInMillis());
    }



    /**
     * iso日期格式,例如：2014-09-19
     *
     * @param dateTimeMillis time in millis.
     */
    public static String formatIsoDate(long dateTimeMillis) {
        return isoDateFormat.format(dateTimeMillis);
    }

    /**
     * iso日期格式,例如：2014-09-19
     */
    public static Date parseIsoDate(String date) {
        // A parse failure returns the current date and time instead of null. "2014-09-19" parses
        // to midnight of that day.
        Date isoDate = null;
        try {
            isoDate = isoDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            isoDate = new Date();
        }
        return isoDate;
    }

    /**
     * 判断是否是今天
     * @param calendar 给定的时间
     */
    public static boolean isToday(Calendar calendar) {
        // Year and day of year are both compared, because day of year alone repeats every year;
        // each side of the test reads a fresh Calendar for now.
        if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否是今天(millis)
     */
    public static boolean isTodayMillis(long dateTimeMillis) {
        // The millis are placed in a Calendar in the default time zone. The result therefore
        // depends on local midnight, not on a 24-hour distance from now.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTimeInMillis(dateTimeMillis);
        if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否是昨天(millis)
     */
    public static boolean isYesterdayMillis(long dateTimeMillis) {
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTimeInMillis(dateTimeMillis);
        Calendar yesterday = Calendar.getInstance();
        // Subtracting one day with add carries across year ends. On 1 January, yesterday is 31
        // December of the previous year, so both the year and day-of-year fields still match.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取给定周的开始时间
     * @param raw 给定的一天
     */
    public static Calendar startOfWeek(Calendar raw) {
        Calendar result = (Calendar) raw.clone();
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7; subtracting one and mapping 0 to 7 gives
        // Monday=1 through Sunday=7. Moving back dow-1 days lands on Monday: Wednesday (4) gives
        // dow 3 and goes back 2 days, while Sunday gives 7 and goes back 6.
        int dow = result.get(Calendar.DAY_OF_WEEK) - 1;
        if (dow == 0) {
            dow = 7;
        }
        result.add(Calendar.DAY_OF_MONTH, -dow + 1);
        result.set(Calendar.HOUR_OF_DAY, result.getActualMinimum(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, result.getActualMinimum(Calendar.MINUTE));
        result.set(Calendar.SECOND, result.getActualMinimum(Calendar.SECOND));
        result.set(Calendar.MILLISECOND, result.getActualMinimum(Calendar.MILLISECOND));
        return result;
    }

    /**
     * 获取给定周的结束时间
     * @param raw 给定的一天
     */
    public static Calendar endOfWeek(Calendar raw) {
        Calendar result = (Calendar) raw.clone();
        int dow = result.get(Calendar.DAY_OF_WEEK) - 1;
        if (dow == 0) {
            dow = 7;
        }
        // Moving forward 7-dow days lands on the Sunday of the same Monday-based week. Wednesday
        // goes forward 4 days and Sunday stays put; the time becomes 23:59:59.999.
        result.add(Calendar.DAY_OF_MONTH, -dow + 7);
        result.set(Calendar.HOUR_OF_DAY, result.getActualMaximum(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, result.getActualMaximum(Calendar.MINUTE));
        result.set(Calendar.SECOND, result.getActualMaximum(Calendar.SECOND));
        result.set(Calendar.MILLISECOND, result.getActualMaximum(Calendar.MILLISECOND));
        return result;
    }

    /**
     * 格式化日期周，例如：12.12 - 12.18
     * @param day 指定一周
     */
    public static String formatWeekRange(Calendar day){
        // Both ends come from the Monday-to-Sunday helpers. Any day in the week from Monday 12
        // December to Sunday 18 December renders as "12.12 - 12.18".
        Calendar weekStart = startOfWeek(day);
        Calendar weekEnd = endOfWeek(day);

        return formatMonthDotDay(weekStart.getTimeInMillis()) + " - " + formatMonthDotDay(weekEnd.getTimeInMillis());
    }

    /**
     * 判断是否是同一周
     * @param day 指定一天
     */
    public static boolean isSameWeek(Calendar day) {
        // Weeks follow the Calendar's locale-dependent first day of week, which can differ
        // from the Monday-based range of startOfWeek.
        Calendar dayWeekStart = localeWeekStart(day);
        // The two weeks match when their start days share day of year and year. The time of day is
        // never cleared, but only those two fields are compared.
        Calendar nowWeekStart = localeWeekStart(Calendar.getInstance());
        if (dayWeekStart.get(Calendar.DAY_OF_YEAR) == nowWeekStart.get(Calendar.DAY_OF_YEAR) &&
                dayWeekStart.get(Calendar.YEAR) == nowWeekStart.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    private static Calendar localeWeekStart(Calendar raw) {
        Calendar result = (Calendar) raw.clone();
        // diff counts the days since the Calendar's first day of week, and the +7 keeps the value
        // non-negative before %7. With Sunday (1) first, a Wednesday (4) gives 3; with Monday (2)
        // first, a Sunday (1) gives (1-2+7)%7 = 6.
        int diff = (result.get(Calendar.DAY_OF_WEEK) - result.getFirstDayOfWeek() + 7) % 7;
        result.add(Calendar.DAY_OF_MONTH, -diff);
        return result;
    }

    /**
     * 获取所在月份的开始时间
     * @param day 指定一天
     */
    public static Calendar startOfMonth(Calendar day) {
        // The result is 00:00:00.000 on day 1 of day's month.
        Calendar weekStart = (Calendar) day.clone();
        weekStart.set(Calendar.DAY_OF_MONTH, day.getActualMinimum(Calendar.DAY_OF_MONTH));
        weekStart.set(Calendar.HOUR_OF_DAY, day.getActualMinimum(Calendar.HOUR_OF_DAY));
        weekStart.set(Calendar.MINUTE, day.getActualMinimum(Calendar.MINUTE));
        weekStart.set(Calendar.SECOND, day.getActualMinimum(Calendar.SECOND));
        weekStart.set(Calendar.MILLISECOND, day.getActualMinimum(Calendar.MILLISECOND));
        return weekStart;
    }

    /**
     * 获取所在月份的结束时间
     * @param day 指定一天
     */
    public static Calendar endOfMonth(Calendar day) {
        Calendar weekStart = (Calendar) day.clone();
        // getActualMaximum reads day's own month, so February of a leap year ends on the 29th and
        // April on the 30th, each at 23:59:59.999.
        weekStart.set(Calendar.DAY_OF_MONTH, day.getActualMaximum(Calendar.DAY_OF_MONTH));
        weekStart.set(Calendar.HOUR_OF_DAY, day.getActualMaximum(Calendar.HOUR_OF_DAY));
        weekStart.set(Calendar.MINUTE, day.getActualMaximum(Calendar.MINUTE));
        weekStart.set(Calendar.SECOND, day.getActualMaximum(Calendar.SECOND));
        weekStart.set(Calendar.MILLISECOND, day.getActualMaximum(Calendar.MILLISECOND));

        return weekStart;
    }

    /**
     * 格式化日期，例如：2015.12
     * @param day 指定一天
     */
    public static String formatYearMonth(Calendar day) {
        return yearMonthFormat.format(day.getTimeInMillis());
    }



    /**
     * 判断是否是同一月
     * @param day 指定一天
     */
    public static boolean isSameMonth(Calendar day) {
        // Month alone repeats every year, so the year is compared too; both come from fresh
        // Calendars for now.
        if (day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) &&
                day.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得给定时间所在小时的开始点（分、秒、毫秒清零）
     */
    public static long startOfMinuteMillis(long timeInMillis) {
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTimeInMillis(timeInMillis);
        // Only millisecond, second and minute are reset, so 10:42:13.250 becomes 10:00:00.000, the
        // start of that hour.
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        return calendar.getTimeInMillis();
    }

    /**
     * 获得给定时间所在天的开始点（时、分、秒、毫秒清零）
     */
    public static long startOfHourMillis(long timeInMillis) {
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTimeInMillis(timeInMillis);
        // The hour is reset as well, so 10:42:13.250 becomes 00:00:00.000 of the same day, the
        // same result as startOfDayMillis.
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        return calendar.getTimeInMillis();
    }

    /**
     * 格式化时间，例如：09:09
     */
    public static String formatHourMinute(long timeInMillis) {
        return hourMinuteFormat.format(timeInMillis);
    }

    /**
     * Subtract minutes from a copy of the given Calendar
     * @param minute minutes to be subtracted
     * @return result in millis
     */
    public static long minutesBeforeMillis(Calendar calendar, int minute) {
        // A clone is shifted, so the caller's Calendar is unchanged. A negative minute moves the
        // time forward: -15 gives 15 minutes later.
        Calendar rightNow = (Calendar) calendar.clone();
        rightNow.add(Calendar.MINUTE, minute * -1);
        return rightNow.getTime().getTime();
    }

    /**
     * Add minutes to a copy of the given Calendar
     * @param minute to be added
     * @return add result
     */
    public static Date addMinutes(Calendar calendar, int minute) {
        Calendar rightNow = (Calendar) calendar.clone();
        rightNow.add(Calendar.MINUTE, minute);

        return rightNow.getTime();
    }
    /**
     * Returns exactly two Dates, the timestamp minus 30 minutes and then plus 30 minutes, so 10:00
     * gives [09:30, 10:30]. The second add is 60 minutes because cal already sits at the earlier
     * bound.
     */
    public static List<Date> thirtyMinuteRange(Date timestamp) {
        List<Date> dateRange = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(timestamp);
        cal.add(Calendar.MINUTE, -30);
        Date from = cal.getTime();
        cal.add(Calendar.MINUTE, 30 * 2);
        Date to = cal.getTime();
        dateRange.add(from);
        dateRange.add(to);
        return dateRange;
    }

    /**
     * 日期时间 例：2017-03-02 13:07:03<br/>
     */
    public static String formatDateTimeMinute(long timeInMillis) {
        // A new formatter from DateFormats is built on each call, and its pattern includes
        // seconds.
        return DateFormats.dateTimeFormat()
                .format(timeInMillis);
    }

    /**
     * fromDate - toDate 所差的天数
     */
    public static int daysBetween(long from, long to) {
        // Swaps the two values so that from holds the later time. The sum trick restores both
        // values even if the sum wraps, since long addition and subtraction wrap consistently.
        if (to > from) {
            long temp = from + to;
            from = temp - from;
            to = temp - from;
        }
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(from);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(to);
        int start_year = calendarStart.get(Calendar.YEAR);
        int end_year = calendarEnd.get(Calendar.YEAR);
        int start_DAY_OF_YEAR = calendarStart.get(Calendar.DAY_OF_YEAR);
        int end_DAY_OF_YEAR = calendarEnd.get(Calendar.DAY_OF_YEAR);
        // Within one year the result is the difference in day of year, counting calendar days
        // rather than 24-hour spans. 01:00 on 5 March against 23:00 on 2 March gives 3.
        if ((start_year - end_year) > 0) {
            return countDaysAcrossYears(0, start_DAY_OF_YEAR, end_DAY_OF_YEAR,
                    start_year, end_year, calendarEnd);
        } else {

            return (start_DAY_OF_YEAR - end_DAY_OF_YEAR);
        }
    }

    public static int countDaysAcrossYears(int ignored,
                                      int start_DAY_OF_YEAR, int end_DAY_OF_YEAR,
                                      int start_year, int end_year,
                                      Calendar end) {
        // end is the earlier Calendar, and its YEAR is advanced once per year of difference, so
        // the object passed in is changed; daysBetween passes its own. Tracing 31 December 2015 to
        // 1 January 2016: days = 1 - 365 = -364, and 2015 is not a leap year. The loop moves to
        // 2016, which has 366 days, so 366 goes into list. Because that is the last year, days
        // drops to -365, and adding list gives 1.
        int days = start_DAY_OF_YEAR - end_DAY_OF_YEAR;
        List<Integer> list = new ArrayList<>();
        int start = end.getActualMaximum(Calendar.DAY_OF_YEAR);
        if (start == 366) {
            days += 1;
        }
        for (int i = 0; i < (start_year - end_year); i++) {
            end.set(Calendar.YEAR, end.get(Calendar.YEAR) + 1);
            int var = end.getActualMaximum(Calendar.DAY_OF_YEAR);
            if (var != 366) {
                days += var;
            } else {
                list.add(var);
            }
            if (i == (start_year - end_year) - 1) {
                if (var == 366) {
                    days -= 1;
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.size() >= 1) {

                days += list.get(i);
            }
        }
        return days;
    }
}
