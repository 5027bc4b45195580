package com.sylatix.mchipengine.exceptionmanagement;

import com.sylatix.mchipengine.walletinterface.walletexceptions.InvalidProfileException;

import errors.FailureReason;

/**
 * checkProfile is final and always throws, so every profile failure becomes
 * InvalidProfileException with this exception's message. checkDeclined stays a no-op.
 */
public class MChipProfileException extends MChipEngineException {

    /**
     * Creates new MChipProfileException from a FailureReason.
     *
     * @param errorCode FailureReason object
     */
    public MChipProfileException(final FailureReason errorCode) {
        super(errorCode);
    }

    /**
     * @throws InvalidProfileException InvalidProfileException object
     */
    @Override
    public final void checkProfile() throws InvalidProfileException {
        throw new InvalidProfileException(getMessage());
    }

    /**
     * Creates new MChipProfileException from a FailureReason.
     *
     * @param errorCode FailureReason object
     * @param errorMsg  String object
     */
    public MChipProfileException(final FailureReason errorCode, final String errorMsg) {
        // errorMsg replaces the FailureReason text as the message later given to
        // InvalidProfileException.
        super(errorCode, errorMsg);
    }
}
