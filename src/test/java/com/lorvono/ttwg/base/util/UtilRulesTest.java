package com.lorvono.ttwg.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The rules of the date, width and validation helpers that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOne() {
        assertTrue(ValidateUtils.isPhoneNumber("13800000000"));
        assertFalse(ValidateUtils.isPhoneNumber("23800000000"));
        assertFalse(ValidateUtils.isPhoneNumber("1380000000"));
        assertFalse(ValidateUtils.isPhoneNumber("1380000000a"));
        assertFalse(ValidateUtils.isPhoneNumber(""));
    }

    @Test
    public void daysBetweenCountsCalendarDaysEitherWayAndAcrossYears() {
        long late = millis(2017, Calendar.MARCH, 2, 1);
        long early = millis(2017, Calendar.MARCH, 1, 23);
        assertEquals(1, CalendarUtils.daysBetween(late, early));
        assertEquals(1, CalendarUtils.daysBetween(early, late));
        assertEquals(366, CalendarUtils.daysBetween(millis(2017, Calendar.JANUARY, 1, 12),
                millis(2016, Calendar.JANUARY, 1, 12)));
    }

    @Test
    public void chineseDateRoundTripsThroughMillis() {
        long millis = DateUtils.toMillisFromChineseDate(2017, 3, 2);
        assertEquals("2017年03月02日", DateUtils.formatChineseDate(millis));
        assertEquals("2017-03-02 00:00", DateUtils.formatDateTimeMinute(millis));
    }

    @Test
    public void widthCountsWideCharactersTwiceAndCutsInclusive() {
        assertEquals(3, StringWidthUtils.getByteLength("a中"));
        assertEquals("ab", StringWidthUtils.substringByWidth("ab中c", 0, 3));
        assertEquals("ab中", StringWidthUtils.substringByWidth("ab中c", 0, 4));
    }

    private static long millis(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c.getTimeInMillis();
    }
}
