package com.sylatix.mchipengine.exceptionmanagement;

import com.sylatix.mchipengine.walletinterface.walletexceptions.InvalidProfileException;

import errors.FailureReason;

/**
 * Input failures reach the wallet as an invalid profile, through checkProfile.
 */
public class MChipInputException extends MChipEngineException {

    /**
     * Creates new MChipInputException from a FailureReason.
     *
     * @param errorCode FailureReason object
     */
    public MChipInputException(final FailureReason errorCode) {
        super(errorCode);
    }

    /**
     * @throws InvalidProfileException InvalidProfileException object
     */
    @Override
    public final void checkProfile() throws InvalidProfileException {
        // Always uses this fixed text, so the FailureReason message is not passed on.
        throw new InvalidProfileException("Error during initialization of Mchip Engine");
    }
}
