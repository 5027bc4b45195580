package com.sylatix.mpsdk.componentinterface.lormelor;

/**
 * A remote management (CMS-D) operation failed, with the server's or the SDK's error code.
 */
public class LormeLorException extends Exception {

    private final String mErrorCode;

    public LormeLorException(String message, String errorCode) {
        super(message);
        this.mErrorCode = errorCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }
}
