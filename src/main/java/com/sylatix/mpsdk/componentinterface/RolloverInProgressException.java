package com.sylatix.mpsdk.componentinterface;

/**
 * A key rollover is running; card operations must wait for it.
 */
public class RolloverInProgressException extends Exception {

    public RolloverInProgressException() {
        super();
    }

    public RolloverInProgressException(String message) {
        super(message);
    }
}
