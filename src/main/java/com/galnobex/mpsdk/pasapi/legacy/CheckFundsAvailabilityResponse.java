/*
 * Response holder for the available-funds info returned by a funds check, with a toString that
 * prints that info.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import com.galnobex.mpsdk.api.io.AvailableFundsInfo;

public final class CheckFundsAvailabilityResponse {
    private AvailableFundsInfo info;

    public AvailableFundsInfo getInfo() {
        return this.info;
    }

    @Override
    public String toString() {
        return "CheckFundsAvailabilityResponse{info=" + this.info + '}';
    }
}
