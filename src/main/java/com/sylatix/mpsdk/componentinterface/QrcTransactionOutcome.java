/*
 * Pairs the result code of a QR code payment with its QR output; its Result adds
 * ERROR_UNEXPECTED_DATA beyond the DSRP set.
 */
package com.sylatix.mpsdk.componentinterface;


public interface QrcTransactionOutcome {
    QrcOutput getQrcOutputData();
    Result getResult();

    enum Result {
        OK, DECLINED, ERROR_INCOMPATIBLE_PROFILE, ERROR_INVALID_INPUT, ERROR_UNEXPECTED_DATA, ERROR_WRONG_STATE, INTERNAL_ERROR
    }
}
