package com.sylatix.mchipengine.apduprocessing;

import errors.FailureReason;

public enum ErrorResponseFactory {
    INSTANCE;

    /**
     * Several reasons share one word: length problems and a missing terminal data element give
     * 6700 (wrong length), several usage conditions give 6985, and both record reasons give 6A83
     * (record not found).
     */
    public static ResponseApdu fromError(FailureReason argFailureReason) {
        switch (argFailureReason) {
            case PROCESSING_ERROR:
                return new ResponseApdu('\u6500');
            case WRONG_COMMAND_LENGTH:
            case INVALID_LC_BYTE:
            case INVALID_LE_BYTE:
                return new ResponseApdu('\u6700');
            // 6D00 means the instruction is not supported, and 6E00 the class.
            case INSTRUCTION_CODE_NOT_SUPPORTED:
                return new ResponseApdu('\u6d00');
            case CLASS_NOT_SUPPORTED:
                return new ResponseApdu('\u6e00');
            case WRONG_P1P2_PARAMETERS:
                return new ResponseApdu('\u6a86');
            case TRANSACTION_MANAGER_IS_BUSY:
                return new ResponseApdu('\u6985');
            case CONDITIONS_OF_USE_NOT_SATISFIED:
                return new ResponseApdu('\u6985');
            case FILE_NOT_FOUND:
                return new ResponseApdu('\u6a82');
            case ERROR_PROFILE_DOES_NOT_SUPPORT_CONTACTLESS_TRANSACTIONS:
                return new ResponseApdu('\u6500');
            case MISSING_TERMINAL_DATA_ELEMENT:
                return new ResponseApdu('\u6700');
            case TRANSACTION_NOT_ALLOWED_ON_OFFLINE_TERMINAL:
                return new ResponseApdu('\u6985');
            case INVALID_RECORD_NO:
                return new ResponseApdu('\u6a83');
            case RECORD_NOT_FOUND:
                return new ResponseApdu('\u6a83');
            case PERSISTENT_TRANSACTION_CONTEXT_NOT_SUPPORTED:
                return new ResponseApdu('\u6982');
            case COMMAND_INCOMPATIBLE:
                return new ResponseApdu('\u6981');
            case NO_VALID_CREDENTIALS:
                return new ResponseApdu('\u6500');
            // Any reason without its own case, including ones added to FailureReason later, falls
            // back to 6F00.
            default: 
                return ErrorResponseFactory.defaultResponse();
        }
    }

    // Status word 6F00: no precise diagnosis
    public static ResponseApdu defaultResponse() {
        return new ResponseApdu('\u6f00');
    }
}
