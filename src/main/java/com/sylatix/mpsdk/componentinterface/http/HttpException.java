package com.sylatix.mpsdk.componentinterface.http;

/**
 * A request to the remote management server failed; the error code is the HTTP status where there
 * was one.
 */
public class HttpException extends Exception {

    private final int mErrorCode;

    public HttpException(String message) {
        super(message);
        this.mErrorCode = 0;
    }

    public HttpException(int errorCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
