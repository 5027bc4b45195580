package com.sylatix.mchipengine.exceptionmanagement;

/**
 * Unchecked and outside the MChipEngineException hierarchy, so it has no category or check
 * methods.
 */
public class MChipRuntimeException extends RuntimeException {

    /**
     * Creates new MChipRuntimeException from an error message.
     *
     * @param errorMsg String object
     */
    public MChipRuntimeException(final String errorMsg) {
        super(errorMsg);
    }

}
