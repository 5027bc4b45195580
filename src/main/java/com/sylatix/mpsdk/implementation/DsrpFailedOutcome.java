package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.DsrpOutputData;
import com.sylatix.mpsdk.componentinterface.DsrpTransactionOutcome;

/**
 * {@link DsrpTransactionOutcome} implementation for unsuccessful result of DSRP transaction and {@link DsrpOutputData} will be set to null.
 *
 */
public final class DsrpFailedOutcome implements DsrpTransactionOutcome {

    private final Result result;

    /**
     * Constructor for DsrpFailedOutcome
     * @param result The result of the DSRP transaction
     */
    public DsrpFailedOutcome(Result result) {
        this.result = result;
    }

    @Override
    public DsrpOutputData getDsrpOutputData() {
        // Always null for a failure, so callers must check getResult before reading output data.
        return null;
    }

    @Override
    public Result getResult() {
        return result;
    }
}
