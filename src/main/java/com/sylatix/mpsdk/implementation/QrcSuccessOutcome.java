package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.QrcOutput;
import com.sylatix.mpsdk.componentinterface.QrcTransactionOutcome;

import api.QrcResult;
import qrcoutput.QrcResultData;

/**
 * {@link QrcTransactionOutcome} implementation for successful outcome of QRC transaction
 * <p>
 * This class is not intended to be part of public API.
 *
 */
public final class QrcSuccessOutcome implements QrcTransactionOutcome {

    private final Result result;
    /**
     * Must be a QrcResultData. Both getters cast to it and to byte[], and fail with
     * ClassCastException otherwise.
     */
    private final QrcResult qrcResult;

    /**
     * Constructor for QrcSuccessOutcome
     *
     * @param result    The result of the QRC transaction
     * @param qrcResult The QrcResult object the QrcOutput is read from
     */
    public QrcSuccessOutcome(Result result, QrcResult qrcResult) {
        this.result = result;
        this.qrcResult = qrcResult;
    }

    @Override
    public QrcOutput getQrcOutputData() {
        return new QrcOutput() {
            @Override
            public byte[] getQrcBuffer() {
                return ((QrcResultData) qrcResult).qrcBuffer;
            }

            @Override
            public byte[] getTransactionId() {
                // The same transaction id that CardImpl writes to the transaction log.
                return ((QrcResultData) qrcResult).transactionId;
            }
        };
    }

    @Override
    public Result getResult() {
        return result;
    }
}
