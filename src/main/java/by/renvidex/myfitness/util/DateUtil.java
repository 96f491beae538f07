/*
 * Converts dates between a compact database key, a long localized day text and a short day.month
 * label, and tells whether a date falls on a later day than today. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls.
 */
package by.renvidex.myfitness.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /*digits only, year first: written unquoted into SQL and sorted by day*/
    private static final String DB_FORMAT = "yyyyMMdd";
    private static final String TEXT_FORMAT = "EEEE, d MMMM yyyy";
    private static final String SHORT_FORMAT = "dd.MM";

    public static String toDbFormat(final Date date) {
        // Locale.US keeps the digits ASCII whatever the device language. For example, 5 March 2018
        // becomes "20180305".
        return new SimpleDateFormat(DB_FORMAT, Locale.US).format(date);
    }

    public static Date fromDbFormat(final String date) {
        try {
            return new SimpleDateFormat(DB_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            // The checked ParseException is wrapped so callers need no try block, and the rejected
            // text becomes the message.
            throw new IllegalArgumentException(date, e);
        }
    }

    public static String toTextFormat(final Date date) {
        return new SimpleDateFormat(TEXT_FORMAT, Locale.getDefault()).format(date);
    }

    public static String toShortFormat(final Date date) {
        return new SimpleDateFormat(SHORT_FORMAT, Locale.getDefault()).format(date);
    }

    /**
     * Builds midnight at the start of tomorrow and counts the date as after today when it is not
     * before that instant. Any time today gives false, and 00:00 tomorrow gives true.
     */
    public static boolean isAfterToday(final Date date) {
        final Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        tomorrow.add(Calendar.DATE, 1);
        return !date.before(tomorrow.getTime());
    }
}
