/*
 * Checks the date helpers: the range formatters on fixed days, the order expiry parsed back from
 * its short text against today, and the sign check on three values.
 */
package com.talvaren.android.common_for_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The date ranges the statement and history screens request, and the expiry shown for long-lived orders. */
public class AppDateUtilsTest {

    @Test
    public void rangesRunBackFromTheGivenDayAndMoveTheCalendar() {
        Calendar calendar = new GregorianCalendar(2024, Calendar.MARCH, 15);
        // Thirty days back from 15 March 2024, a leap year, lands on 14 February; the range runs
        // from that day's midnight to 23:59:59.997 of the given day, and the calendar is left on
        // the start day.
        assertEquals("2024-02-14T00:00:00.000+05:30 -2024-03-15T23:59:59.997+05:30", AppDateUtils.formatRange30Days(calendar));
        assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 14).getTime(), calendar.getTime());

        calendar = new GregorianCalendar(2024, Calendar.MARCH, 3);
        // The seven-day range puts its end first.
        assertEquals("2024-03-03T23:59:59.997+05:30 -2024-02-26T00:00:00.000+05:30", AppDateUtils.formatRange6Days(calendar));
        // Formatting the same calendar gives 26 February, six days before 3 March, so the
        // seven-day call also left the calendar on its first day.
        assertEquals("2024-02-26T00:00:00.000+05:30", AppDateUtils.formatStartOfDay(calendar));
    }

    @Test
    public void orderExpiryIsAboutNinetyDaysAheadAndNeverOnAWeekend() throws Exception {
        Date expiry = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).parse(AppDateUtils.getExpiryDateShort());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(expiry);
        assertNotEquals(Calendar.SATURDAY, calendar.get(Calendar.DAY_OF_WEEK));
        assertNotEquals(Calendar.SUNDAY, calendar.get(Calendar.DAY_OF_WEEK));
        // toDays truncates: an expiry at midnight 90 days on is 89 whole days and a fraction away,
        // and the +1 brings it back to 90.
        long days = TimeUnit.MILLISECONDS.toDays(expiry.getTime() - System.currentTimeMillis()) + 1;
        assertTrue("expiry " + days + " days ahead", days >= 87 && days <= 90);
    }

    @Test
    public void negativeZeroCountsAsNegative() {
        assertTrue(AppDateUtils.isNegativeZero(-0.0));
        assertTrue(AppDateUtils.isNegativeZero(-1.5));
        assertEquals(false, AppDateUtils.isNegativeZero(0.0));
    }
}
