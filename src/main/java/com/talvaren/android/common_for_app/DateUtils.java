/*
 * Converts between date strings and calendar fields using SimpleDateFormat and Calendar. The
 * formatters start from the current instant, replace year, month and day, and print one pattern,
 * so the time of day is kept but never shown. Calendar is lenient, so out-of-range fields roll
 * into the next month or year. Most methods catch failures, print the stack trace and return "",
 * the input or false instead of throwing. The month is 1-based in most formatters, but
 * formatDashedDate, formatIsoDate and formatDayMonthYearSpaced pass it to Calendar unchanged, as
 * 0-based.
 */
package com.talvaren.android.common_for_app;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {

    /**
     * Indexed 0 to 11 from January, matching Calendar.MONTH values rather than the 1-based month
     * most formatters here take.
     */
    public static final String[] monthName = {"January", "February",
            "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};

    /**
     * Parses both strings as yyyy-MM-dd in the default locale and returns true when the first day
     * equals or follows the second. Any parse failure yields false. Parsing is lenient and stops
     * after the day, so month 13 rolls into the next year and trailing text is ignored.
     */
    public static boolean isOnOrAfter(String firstDate, String secondDate) {
        try {
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date1 = simpledateformat.parse(firstDate);
            Date date2 = simpledateformat.parse(secondDate);

            if (date1 != null && date2 != null) {
                return date1.compareTo(date2) > 0 || date1.compareTo(date2) == 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Both patterns use the default locale. With yyyy-MM-dd to dd/MM/yyyy, "2023-05-07" becomes
     * "07/05/2023". On any failure, such as a bad pattern or unparsable text, the input is
     * returned unchanged.
     */
    public static String reformatDate(String oldFormat, String newFormat, String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
            Date date1 = sdf.parse(date);
            sdf = new SimpleDateFormat(newFormat);
            date = sdf.format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Reads a timestamp with no zone and prints it as dd MMM, yyyy in US English, so
     * "2023-05-07T10:20:30" gives "07 May, 2023". Null gives "". Text that does not parse drops
     * out of the catch and is returned as it came.
     */
    public static String formatIsoTimestamp(String dateString) {
        if (dateString != null)
            try {
                SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

                Date date = originalFormat.parse(dateString);

                SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.US);

                return targetFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        else return "";
        return dateString;
    }

    public static String formatDateWithOrdinalSuffix(int year, int month, int day) {
        String formatted;
        try {
            SimpleDateFormat dateSdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String date = dateSdf.format(Calendar.getInstance().getTime());
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = null;
            String s = String.valueOf(day);
            // The suffix comes from the decimal digits of day: a final 1, 2 or 3 gives st, nd or
            // rd unless the last two digits are 11, 12 or 13, and anything else gives th. So
            // (2023, 5, 21) prints "21st May 2023" and 11 prints "11th".
            if (s.endsWith("1") && !s.endsWith("11")) {
                formatter = new SimpleDateFormat("d'st' MMM yyyy");
            } else if (s.endsWith("2") && !s.endsWith("12")) {
                formatter = new SimpleDateFormat("d'nd' MMM yyyy");
            } else if (s.endsWith("3") && !s.endsWith("13")) {
                formatter = new SimpleDateFormat("d'rd' MMM yyyy");
            } else {
                formatter = new SimpleDateFormat("d'th' MMM yyyy");
            }

            // Calendar resolves the set fields together on getTime, so the order of these three
            // calls does not change the result.
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);

            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * (2023, 5, 7) gives "07 May, 2023"; an impossible day rolls over, so (2023, 4, 31) gives "01
     * May, 2023".
     */
    public static String formatDayMonthYear(int year, int month, int day) {
        String formatted;
        try {
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("dd MMM, yyyy");
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * The 0-based month means (2023, 4, 7) gives "07-05-2023".
     */
    public static String formatDashedDate(int year, int month, int day) {
        String formatted;
        try {
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * (2023, 5, 7) gives "May 07, 2023".
     */
    public static String formatMonthDayYear(int year, int month, int day) {
        String formatted;
        try {
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * The day is not printed but can still move the month: (2023, 9, 7) gives "September, 2023"
     * and (2023, 4, 31) gives "May, 2023".
     */
    public static String formatMonthYearLong(int year, int month, int day) {
        String formatted;
        try {
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("MMMM, yyyy");
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * The month is 1-based. The day of month is set to 1, as it is not printed.
     */
    public static String formatMonthYear(int year, int month) {
        String formatted;
        try {
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("MMM yyyy");
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            // (2023, 5) gives "May 2023".
            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * Same pattern as formatMonthYear but keeps the caller's day, which shows only through
     * rollover: (2023, 2, 30) gives "Mar 2023".
     */
    public static String formatMonthYearFromDay(int year, int month, int day) {
        String formatted;
        try {
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("MMM yyyy");
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * (2023, 5, 7) gives "May, 2023".
     */
    public static String formatMonthCommaYear(int year, int month, int day) {
        String formatted;
        try {
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("MMM, yyyy");
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * The 0-based month means (2023, 4, 7) gives "2023-05-07".
     */
    public static String formatIsoDate(int year, int month, int day) {
        String formatted;
        try {
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * The 0-based month means (2023, 4, 7) gives "07 May 2023".
     */
    public static String formatDayMonthYearSpaced(int year, int month, int day) {
        String formatted;
        try {
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    public static String formatNumericMonthYear(int year, int month) {
        String formatted;
        try {
            Calendar cal = Calendar.getInstance();
            DateFormat formatter = new SimpleDateFormat("MM, yyyy");
            // Setting day 1 stops today's day from carrying over; on the 31st, a 30-day month
            // would otherwise roll into the next. (2023, 5) gives "05, 2023".
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month - 1);
            formatted = formatter.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * Uses the default locale and time zone. An invalid or null pattern throws inside the try, and
     * the method returns "".
     */
    public static String formatCurrentDate(String format) {
        String date = "";
        try {
            Date d = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            d = cal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String currentDate = sdf.format(d);
            date = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /*
     * Format : yyyy-MM-dd
     * */
    public static String getNextMonthDate() {
        String date = "";
        try {
            Date d = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            // add clamps the day to the end of a shorter month, so the 31st before a 30-day month
            // lands on the 30th, and December moves to January of the next year.
            cal.add(Calendar.MONTH, 1);
            d = cal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currentDate = sdf.format(d);
            date = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * The input is parsed as 24-hour time in the "IST" zone and printed in the device's default
     * zone as "hh:mm a". A parse failure returns "". A null input throws.
     */
    public static String formatTimeFromIso(String createdAt) {
        String time = "";
        // Drop the fractional seconds before parsing
        String[] arr = createdAt.split("\\.");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("IST"));
        SimpleDateFormat outputFormat = null;

        Date date = null;
        try {
            // A string with no dot is parsed whole; parse stops where the pattern ends, so a
            // trailing "Z" is ignored rather than applied.
            date = simpleDateFormat.parse(arr[0]);
            outputFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, outputFormat is still null, so this throws and the catch leaves time
        // as "". An input ending in T14:30:00.123 is read as 14:30 IST and prints "02:30 PM" on a
        // device set to IST.
        try {
            if (outputFormat.format(date) != null) {
                time = outputFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * The GMT calendar only supplies the current instant: a Date carries no zone, and the
     * formatter uses the default one, so the offset printed is the device's. The result is also
     * written to standard output; any failure gives "".
     */
    public static String getTimeZoneOffset() {
        String timeZone = "";
        try {
            // Get current time from a GMT calendar
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
            Date currentLocalTime = calendar.getTime();
            // Get Date Format for TimeZone
            DateFormat date = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
            // Get TimeZone in GMT Offset
            timeZone = date.format(currentLocalTime);
            System.out.println(timeZone + "  TimeZone   ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeZone;
    }

    /**
     * The month is 1-based, as in formatDayMonthYear, whose "07 May, 2023" form this returns.
     */
    public static String formatDate(int year, int month, int day) {
        return formatDayMonthYear(year, month, day);
    }
}
