package com.sylatix.upgrade.utils.database;

/** The SDK release series a database to upgrade was written by. */
public enum SdkSeries {
    ONE_ZERO_SERIES,
    ONE_ONE_SERIES
}
