package com.sylatix.mchipengine.utils;

import java.util.Calendar;

/**
 * An EMV date (YYMMDD, BCD): the year counted from 2000, the month and the day.
 */
public final class MChipDate {

    private final int mYear;
    private final int mMonth;
    private final int mDay;

    /** A full year (2024) or one counted from 2000 (24). */
    public MChipDate(int year, int month, int day) {
        this.mYear = year >= 2000 ? year - 2000 : year;
        this.mMonth = month;
        this.mDay = day;
    }

    /** Three BCD bytes YY MM DD. */
    public MChipDate(byte[] bcd) {
        this(bcdByte(bcd[0]), bcdByte(bcd[1]), bcdByte(bcd[2]));
    }

    private static int bcdByte(byte b) {
        return ((b >> 4) & 0xf) * 10 + (b & 0xf);
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    /** True for a real calendar date. */
    public boolean isValid() {
        if (mYear < 0 || mYear > 99 || mMonth < 1 || mMonth > 12 || mDay < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2000 + mYear, mMonth - 1, 1);
        return mDay <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public String toHexString() {
        return String.format("%02d%02d%02d", mYear, mMonth, mDay);
    }
}
