/*
 * Retry count and per-retry intervals for remote management requests.
 */
package com.sylatix.mpsdk.componentinterface.lormelor;


public interface CommunicationRetryParametersProvider {
    int getRetryCount();
    int[] getRetryIntervals();
}
