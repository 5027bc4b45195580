package com.sylatix.mpsdk.componentinterface.database.exception.returncodes;

/**
 * Error codes the SDK reports to the wallet.
 */
public enum ErrorCode {
    ROLLOVER_IN_PROGRESS
}
