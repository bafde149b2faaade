/*
 * Static helpers that build date strings from a Calendar or the current clock, plus a few
 * unrelated UI and app-state helpers. The range and start-of-day methods format the date in the
 * device's default zone but append the fixed text "+05:30" as the offset. formatRange30Days and
 * formatRange6Days shift the caller's Calendar in place, so callers see it moved back afterwards.
 * The expiry methods add 90 or 89 days depending on whether the device's date string equals New
 * York's, then pull a Saturday or Sunday back to Friday.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;
import android.view.WindowManager;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import compat.ColorUtils;

public final class AppDateUtils {

    /**
     * Builds "start -end" text: for a calendar on day D the result reads
     * "(D-30)T00:00:00.000+05:30 -DT23:59:59.997+05:30".
     */
    public static String formatRange30Days(Calendar calendar) {
        String start;
        String end;
        Date date = calendar.getTime();
        // This mutates the caller's Calendar, which is why the end date is captured on the line
        // above first; a caller reusing the instance finds it 30 days earlier.
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        Date frontDate = calendar.getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        end = df.format(date);
        start = df.format(frontDate);
        start = start + "T00:00:00.000+05:30 -" + end + "T23:59:59.997+05:30";
        return start;
    }

    /**
     * Same in-place shift as formatRange30Days, but by 6 days and with the order reversed: the
     * later day with 23:59:59.997 comes first, then the earlier day with 00:00:00.000, so D and
     * D-6 bound seven calendar days.
     */
    public static String formatRange6Days(Calendar calendar) {
        String start;
        String end;
        Date date = calendar.getTime();

        calendar.add(Calendar.DAY_OF_YEAR, -6);
        Date frontDate = calendar.getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        end = df.format(date);
        start = df.format(frontDate);
        start = end + "T23:59:59.997+05:30 -" + start + "T00:00:00.000+05:30";

        return start;
    }


    /**
     * Only the date part of the calendar is used and the calendar is left unchanged; the time of
     * day is always written as midnight text.
     */
    public static String formatStartOfDay(Calendar calendar) {
        Date date = calendar.getTime();
        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date) + "T" + "00:00:00.000+05:30";
    }

    /**
     * Renders the rupee sign into a bitmap sized tightly to the glyph; the activity is used only
     * for its Resources, which set the drawable's density.
     */
    public static BitmapDrawable createRupeeDrawable(
            androidx.fragment.app.FragmentActivity fragment,
            float textSizePx,
            int color) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSizePx);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);

        // ascent() is negative, so negating it gives the distance from the top to the baseline;
        // drawing at this y keeps the glyph's top inside the bitmap.
        float baseline = -paint.ascent();
        int width = (int) (paint.measureText("₹") + 0.5f);
        // Both sizes round to the nearest pixel: ascent -28 and descent 7.4 give 28 + 7.4 + 0.5 =
        // 35.9, so a height of 35.
        int height = (int) (baseline + paint.descent() + 0.5f);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText("₹", 0, baseline, paint);

        return new BitmapDrawable(fragment.getResources(), bitmap);
    }

    /**
     * Adds 90 days when the device's "dd MMM, yyyy" date equals New York's, otherwise 89, then
     * moves Saturday back one day and Sunday back two so the result is a weekday; Locale.ENGLISH
     * fixes the month abbreviations.
     */
    public static String getExpiryDateShort() {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
            // Both sides use the same pattern and the default locale, so they differ only when the
            // device's zone is on a different calendar day from New York.
            if (getTodayShort().equalsIgnoreCase(getNewYorkDate())){
                calendar.add(Calendar.DAY_OF_YEAR, 90);
            }else {
                calendar.add(Calendar.DAY_OF_YEAR, 89);
            }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);  // Shift to Friday
        } else if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -2);  // Shift to Friday
        }
        return format.format(calendar.getTime());
    }

    /**
     * Same day count and weekend rule as getExpiryDateShort, but with full month names in the
     * device's default locale.
     */
    public static String getExpiryDateLong() {
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");
        Calendar calendar = Calendar.getInstance();
        if (getTodayShort().equalsIgnoreCase(getNewYorkDate())){
            calendar.add(Calendar.DAY_OF_YEAR, 90);
        }else {
            calendar.add(Calendar.DAY_OF_YEAR, 89);
        }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);  // Shift to Friday
        } else if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -2);  // Shift to Friday
        }
        return format.format(calendar.getTime());
    }

    /**
     * Its pattern must stay identical to getNewYorkDate's, or the expiry comparison would never
     * match.
     */
    public static  String getTodayShort() {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy");
        return format.format(new Date());
    }

    /**
     * Today as "dd MMMM, yyyy"; CommonOnBoardingActivity parses it back with that pattern.
     */
    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM, yyyy");
        return format.format(new Date());
    }

    /**
     * 24-hour clock in the device's default zone; Locale.ENGLISH keeps the digits ASCII.
     */
    public static String getNowTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return format.format(new Date());
    }


    /*Latest time date convert to New York Time*/
    public static  String getNewYorkDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy");
        format.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        //get now New York time
        return format.format(new Date());
    }

    /**
     * Tests the sign bit: the raw bits read as a long are negative whenever that bit is set, so
     * this returns true for -0.0 and also for every negative value.
     */
    public static boolean isNegativeZero(double d) {
        return Double.doubleToRawLongBits(d) < 0;
    }

    /**
     * The Calendar only carries the default zone, so the result equals
     * TimeZone.getDefault().getID().
     */
    public static String getDeviceTimeZoneId() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        TimeZone timeZone = calendar.getTimeZone();
        return timeZone.getID();
    }


    /**
     * A window must draw its own system-bar background and must not be translucent for
     * setStatusBarColor to show; colorResId is a color resource resolved through ColorUtils.
     */
    public static void applyStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ColorUtils.getColor(activity, colorResId));
    }


    /** The signed-in user's id from the loaded user config; null until the config has loaded. */
    public static String getUserId() {
        app.model.UserProfile profile = com.talvaren.android.rest_utility.ApplicationData.instance.getUserProfile();
        return profile != null ? profile.getUserId() : null;
    }
}
