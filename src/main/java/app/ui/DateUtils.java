/*
 * Formats timestamps as date or date-time text with SimpleDateFormat, using static formatters
 * shared by all callers for two of the three methods.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility helpers for formatting epoch timestamps.
 */
public class DateUtils {
    /**
     * Fixed to the US locale; none of the methods here uses it.
     */
    public static final SimpleDateFormat dateTimeLocaleFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Subtracts the default zone's raw and daylight offsets at that instant, then formats in the
     * default zone, which yields the UTC date. At UTC+2, input 0 becomes -7,200,000 ms and prints
     * 1970/01/01.
     */
    public static String formatDate(long epochMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(epochMillis);
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        long adjustedMillis = epochMillis - offset;

        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(adjustedMillis);
    }

    /**
     * Seconds are multiplied by 1000 with no offset shift, so this prints local time, using a new
     * formatter on each call.
     */
    public static String formatEpochSeconds(long epochSeconds) {
        Date date = new Date(epochSeconds * 1000L);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd,  HH:mm");
        return outputFormat.format(date);
    }

    /**
     * Applies the same offset shift as formatDate, so the result is UTC date and time to the
     * minute.
     */
    public static String formatDateTimeLocal(long timestampMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampMillis);
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        long adjustedMillis = timestampMillis - offset;

        dateTimeFormat.setTimeZone(TimeZone.getDefault());
        return dateTimeFormat.format(adjustedMillis);
    }

}
