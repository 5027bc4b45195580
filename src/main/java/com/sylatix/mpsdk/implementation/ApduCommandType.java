package com.sylatix.mpsdk.implementation;

/**
 * Apdu command type.
 */
public enum ApduCommandType {
    /**
     * Get Data.
     */
    GET_DATA,

    /**
     * Read Record.
     */
    READ_RECORD,

    /**
     * Select.
     */
    SELECT,

    /**
     * UNKNOWN.
     */
    UNKNOWN
}
