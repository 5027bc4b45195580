/*
 * Supplies fixed communication retry settings: a count of three and an interval array of 2, 3 and
 * 5, whose length matches the count.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.lormelor.CommunicationRetryParametersProvider;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.util.Arrays;

/**
 * Default retry parameters.
 */
public final class DefaultRetryParametersProvider implements CommunicationRetryParametersProvider {
    /**
     * Number of Retries.
     */
    private final int retryCount = 3;

    /**
     * Intervals.
     */
    public final int[] retryIntervals = new int[]{2, 3, 5};

    /**
     * Log.
     */
    public final LogUtils log = android.support.v4.media.c_2.d(DefaultRetryParametersProvider.class, "SDK | ");

    @Override
    public int getRetryCount() {
        this.log.beginLog("getRetryCount");
        this.log.debugLog("DefaultRetryCount= " + retryCount);
        this.log.endLog("getRetryCount");
        return retryCount;
    }

    @Override
    public int[] getRetryIntervals() {
        this.log.beginLog("getRetryIntervals");
        this.log.debugLog("RetryIntervals= " + Arrays.toString(retryIntervals));
        this.log.endLog("getRetryIntervals");
        // Returns the field's own array rather than a copy, so a caller that writes into it
        // changes the intervals every later call sees.
        return retryIntervals;
    }
}
