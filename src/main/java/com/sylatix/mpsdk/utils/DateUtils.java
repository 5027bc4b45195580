package com.sylatix.mpsdk.utils;

import java.util.Calendar;

/**
 * Date comparisons for card expiry.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** True when the current date is past the given date (the card has expired). */
    public static boolean isAheadOfCurrentDate(Date date) {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        int expiry = date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
        return today > expiry;
    }
}
