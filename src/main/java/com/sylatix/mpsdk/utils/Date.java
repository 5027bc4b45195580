package com.sylatix.mpsdk.utils;

/**
 * A calendar date read from an EMV date field (YYMMDD, BCD, as hex digits).
 */
public final class Date {

    private final int mYear;
    private final int mMonth;
    private final int mDay;

    public Date(String yymmdd) {
        this.mYear = 2000 + Integer.parseInt(yymmdd.substring(0, 2));
        this.mMonth = Integer.parseInt(yymmdd.substring(2, 4));
        this.mDay = yymmdd.length() >= 6 ? Integer.parseInt(yymmdd.substring(4, 6)) : 1;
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
}
