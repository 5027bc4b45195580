package com.sylatix.mpsdk.walletusabilitylayer.model.transaction;

import com.sylatix.mpsdk.componentinterface.DsrpTransactionOutcome;

/**
 * Instances of this class model DSRP request outcomes from host.
 */
public final class DsrpRequestOutcome {

    /**
     * @param dsrpTransactionOutcome Returned transaction outcome
     * @param result DSRP request outcome
     */
    public DsrpRequestOutcome(DsrpTransactionOutcome dsrpTransactionOutcome, Result result) {
        // Both fields are set only here and have no setters, so an outcome cannot change after
        // construction.
        mDsrpTransactionOutcome = dsrpTransactionOutcome;
        mResult = result;
    }

    public DsrpTransactionOutcome getDsrpTransactionOutcome() {
        return mDsrpTransactionOutcome;
    }

    public Result getResult() {
        return mResult;
    }

    /**
     * Remote payment transaction outcome: request successful, authentication required, no DSRP card available,
     * DSRP not supported by card, credentials not available or card is not activated.
     */
    public enum Result {
        REQUEST_SUCCESSFUL,
        AUTHENTICATION_REQUIRED,
        NO_DSRP_CARD_AVAILABLE,
        DSRP_NOT_SUPPORTED_BY_CARD,
        CREDENTIALS_NOT_AVAILABLE,
        CARD_IS_NOT_ACTIVATED
    }

    private DsrpTransactionOutcome mDsrpTransactionOutcome;
    private Result mResult;

}
