package com.sylatix.mpsdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Timestamps as exchanged with the remote management server (ISO 8601, UTC).
 */
public final class TimeUtils {

    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private TimeUtils() {
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String getFormattedDate(java.util.Date date) {
        return format().format(date);
    }

    /** True while the current time is before the given timestamp. */
    public static boolean isBefore(String timestamp) {
        if (timestamp == null) {
            return false;
        }
        try {
            return System.currentTimeMillis() < format().parse(timestamp).getTime();
        } catch (ParseException e) {
            return false;
        }
    }
}
