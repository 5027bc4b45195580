package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.QrcOutput;
import com.sylatix.mpsdk.componentinterface.QrcTransactionOutcome;

/**
 * {@link QrcTransactionOutcome} implementation for unsuccessful result of QRC transaction and {@link QrcOutput} will be set to null.
 *
 */
public final class QrcFailedOutcome implements QrcTransactionOutcome {

    private final Result result;

    /**
     * Constructor for QrcFailedOutcome
     * @param result The result of the QRC transaction
     */
    public QrcFailedOutcome(Result result) {
        this.result = result;
    }

    @Override
    public QrcOutput getQrcOutputData() {
        // Always null, so only getResult carries information about a failed QRC transaction.
        return null;
    }

    @Override
    public Result getResult() {
        return result;
    }
}
