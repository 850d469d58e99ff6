/*
 * Each method returns a new SimpleDateFormat with one fixed pattern and the default locale.
 * Nothing is cached, so a caller can change the instance it receives, such as its time zone,
 * without affecting other callers.
 */
package com.lorvono.ttwg.base.util;

import java.text.SimpleDateFormat;

/**
 * 日期格式化
 *
 */
public class DateFormats {
    /**
    * 例：12-19
     */
    public static SimpleDateFormat monthDayFormat() {
        return new SimpleDateFormat("MM-dd");
    }

    /** 例：18:00 */
    public static SimpleDateFormat hourMinuteFormat() {
        return new SimpleDateFormat("HH:mm");
    }

    /** 例：14:11:03 */
    public static SimpleDateFormat timeFormat() {
        return new SimpleDateFormat("HH:mm:ss");
    }

    /** 例：2017-03-02 */
    public static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /** 例：2017-03-02 13:07:03 */
    public static SimpleDateFormat dateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /** 例：12-25 13:07 */
    public static SimpleDateFormat monthDayTimeFormat() {
        return new SimpleDateFormat("MM-dd HH:mm");
    }
}
