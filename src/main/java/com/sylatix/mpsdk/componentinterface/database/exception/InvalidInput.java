package com.sylatix.mpsdk.componentinterface.database.exception;

/**
 * Input rejected by the SDK's database.
 */
public class InvalidInput extends Exception {

    public InvalidInput() {
        super();
    }

    public InvalidInput(String message) {
        super(message);
    }
}
