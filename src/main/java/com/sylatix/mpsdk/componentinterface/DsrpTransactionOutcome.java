/*
 * Pairs the result code of a remote (DSRP) payment with the output data for the merchant.
 */
package com.sylatix.mpsdk.componentinterface;


public interface DsrpTransactionOutcome {
    DsrpOutputData getDsrpOutputData();
    Result getResult();

    enum Result {
        OK, DECLINED, ERROR_INCOMPATIBLE_PROFILE, ERROR_INVALID_INPUT, ERROR_WRONG_STATE, INTERNAL_ERROR
    }
}
