/*
 * Formats millis with formatters built on each call, and turns a year, month and day into millis.
 */
package com.lorvono.ttwg.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 日期时间 例：2017-03-02 13:07<br/>
     */
    public static String formatDateTimeMinute(long timeInMillis) {
       return new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(timeInMillis));
    }

    public static String formatDateWithPattern(long timeInMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(timeInMillis));
    }

    public static String formatChineseDate(long timeInMillis) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(timeInMillis);
    }

    public static long toMillisFromChineseDate(int year, int month, int day) {
        // The month is 1-based and unpadded here: (2017, 3, 2) builds "2017年3月2日". The "MM" and
        // "dd" fields still parse it, giving midnight of that day in the default time zone.
        String dateStr = year + "年" + month + "月" + day + "日";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
