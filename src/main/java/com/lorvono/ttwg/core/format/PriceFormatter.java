package com.lorvono.ttwg.core.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Amounts travel in fen (1/100 yuan) and are shown in yuan with two decimals, e.g. 1250 is shown
 * as "12.50". Times travel as epoch milliseconds and are shown in the phone's time zone.
 */
public class PriceFormatter {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Yuan text without a currency sign, e.g. 1250 gives "12.50" and -5 gives "-0.05".
     */
    public static String format(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    /**
     * Same as format.
     */
    public static String formatPrice(long fen) {
        return format(fen);
    }

    /**
     * Same as format.
     */
    public static String formatMoney(long fen) {
        return format(fen);
    }

    /**
     * Reads yuan text as typed, e.g. "12.5" gives 1250. Text that is empty or not a number gives 0.
     */
    public static long parse(String yuan) {
        if (yuan == null || yuan.trim().length() == 0) {
            return 0;
        }
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2)
                    .setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toYuan(long fen) {
        return fen / 100.0;
    }

    /**
     * The day, e.g. "2016-03-01".
     */
    public static String formatDate(long millis) {
        return formatDate(millis, DATE_PATTERN);
    }

    /**
     * pattern is a SimpleDateFormat pattern such as "yyyy-MM-dd HH:mm".
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Same as formatDate with a pattern.
     */
    public static String formatDateTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /**
     * Same as formatDate with a pattern.
     */
    public static String formatWithPattern(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /**
     * The day and minute, e.g. "2016-03-01 14:05".
     */
    public static String formatTime(long millis) {
        return formatDate(millis, TIME_PATTERN);
    }
}
