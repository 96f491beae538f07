/*
 * Plain JUnit checks of DateUtil and NumberUtil. They cover DateUtil's year-first digit format and
 * its test for dates after today. They also cover how NumberUtil formats numbers to at most two
 * decimals and parses text written with a comma.
 */
package by.renvidex.myfitness.util;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class UtilTest {

    @Test
    public void dbDatesAreDigitsYearFirstAndReadBack() {
        Calendar day = Calendar.getInstance();
        // Clearing first zeroes the time fields, so the current clock time does not leak into the
        // date.
        day.clear();
        day.set(2018, Calendar.MARCH, 5);
        assertEquals("20180305", DateUtil.toDbFormat(day.getTime()));
        // The time of day is ignored, so 23:00 formats to the same day.
        day.set(Calendar.HOUR_OF_DAY, 23);
        assertEquals("20180305", DateUtil.toDbFormat(day.getTime()));
        day.set(Calendar.HOUR_OF_DAY, 0);
        assertEquals(day.getTime(), DateUtil.fromDbFormat("20180305"));
        // Year-first digits make plain string comparison order dates, so 20180305 sorts after
        // 20171231.
        assertTrue(DateUtil.toDbFormat(day.getTime()).compareTo("20171231") > 0);
    }

    @Test
    public void onlyDaysAfterTodayAreAfterToday() {
        Calendar day = Calendar.getInstance();
        // 23:59 today is still not after today; adding two minutes crosses midnight into tomorrow.
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        assertFalse(DateUtil.isAfterToday(new Date()));
        assertFalse(DateUtil.isAfterToday(day.getTime()));
        day.add(Calendar.MINUTE, 2);
        assertTrue(DateUtil.isAfterToday(day.getTime()));
    }

    @Test
    public void numbersAreReadAndWrittenWithAtMostTwoDecimals() {
        assertEquals("80", NumberUtil.formatFloatMax2(80f));
        assertEquals("80.5", NumberUtil.formatFloatMax2(80.5f));
        // 80.126 rounds to 80.13, and trailing zeros are dropped, giving "80" and "80.5".
        assertEquals("80.13", NumberUtil.formatFloatMax2(80.126f));
        assertEquals(80.5f, NumberUtil.getFloatFromString("80,5"), 0);
        // Empty and non-numeric text must both throw NumberFormatException.
        for (String text : new String[]{"", "abc"}) {
            try {
                NumberUtil.getFloatFromString(text);
                fail(text);
            } catch (NumberFormatException expected) {
            }
        }
    }
}
