/*
 * Turns a component-level QRC transaction outcome into this layer's own Status value, keeping the
 * QRC output data it carried. The constructor does all the work once, and the two getters only
 * read the fields it set. A null outcome gives the caller's default status and a null output.
 */
package com.sylatix.mpsdk.walletusabilitylayer.model.transaction;

import com.sylatix.mpsdk.componentinterface.QrcOutput;
import com.sylatix.mpsdk.componentinterface.QrcTransactionOutcome;

/**
 * A wrapper for QrcTransactionOutcome.
 */
public class QrcTransactionOutcomeResult {

    /**
     * Stays null when the constructor receives a null outcome.
     */
    private QrcOutput mQrcOutput;
    private Status mStatus;

    /**
     * Creates a new instance of {@link QrcTransactionOutcomeResult}.
     *
     * @param qrcTransactionOutcome {@link QrcTransactionOutcome} containing the transaction outcome.
     * @param defaultStatus         The status to use if {@link QrcTransactionOutcome} is {@code null} or its result
     *                              has no matching status.
     */
    public QrcTransactionOutcomeResult(QrcTransactionOutcome qrcTransactionOutcome, Status defaultStatus) {
        // Returns before reading the outcome, so mQrcOutput is left null and only the default
        // status is stored.
        if (qrcTransactionOutcome == null) {
            mStatus = defaultStatus;
            return;
        }

        mQrcOutput = qrcTransactionOutcome.getQrcOutputData();

        // Each result maps to the Status constant of the same name, so DECLINED becomes
        // Status.DECLINED.
        switch (qrcTransactionOutcome.getResult()) {
            case DECLINED:
                mStatus = Status.DECLINED;
                break;

            case ERROR_INCOMPATIBLE_PROFILE:
                mStatus = Status.ERROR_INCOMPATIBLE_PROFILE;
                break;

            case ERROR_INVALID_INPUT:
                mStatus = Status.ERROR_INVALID_INPUT;
                break;

            case ERROR_UNEXPECTED_DATA:
                mStatus = Status.ERROR_UNEXPECTED_DATA;
                break;

            case ERROR_WRONG_STATE:
                mStatus = Status.ERROR_WRONG_STATE;
                break;

            case OK:
                mStatus = Status.OK;
                break;

            case INTERNAL_ERROR:
                mStatus = Status.INTERNAL_ERROR;
                break;

            // Any result without a case here falls back to the caller's default status.
            default:
                mStatus = defaultStatus;
        }
    }

    public QrcOutput getQrcOutput() {
        return mQrcOutput;
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * Transaction status codes.
     */
    public enum Status {
        /**
         * The constructor's switch can produce only OK, DECLINED, INTERNAL_ERROR and the four
         * ERROR_ constants; the other constants appear only when passed in as defaultStatus.
         */
        OK,
        AUTHENTICATION_REQUIRED,
        NO_QRC_CARD_AVAILABLE,
        QRC_NOT_SUPPORTED_BY_CARD,
        ERROR_INCOMPATIBLE_PROFILE,
        ERROR_INVALID_INPUT,
        ERROR_UNEXPECTED_DATA,
        ERROR_WRONG_STATE,
        INTERNAL_ERROR,
        DECLINED,
        CREDENTIALS_NOT_AVAILABLE,
        CARD_IS_NOT_ACTIVATED
    }
}
