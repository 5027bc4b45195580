/*
 * Signals a failed exchange with the head end server as a checked exception. It carries an error
 * code, a message and an optional cause, each kept in its own field and returned by the overridden
 * getters.
 */
package com.sylatix.mpsdk.walletusabilitylayer.exception;

/**
 * An exception while the communications with head end server has failed.
 *
 */
public final class HttpCommunicationException extends Exception {

    public final static int GENERAL_HTTP_ERROR_CODE = 101;
    private Throwable cause;
    /**
     * Stays 101 unless the code-taking constructor sets it.
     */
    private int errorCode = GENERAL_HTTP_ERROR_CODE;
    private String errorMessage;

    public HttpCommunicationException(final String msg) {
        super(msg);
        this.errorMessage = msg;
    }

    public HttpCommunicationException(final String msg, final Throwable cause) {
        super(msg, cause);
        this.cause = cause;
        this.errorMessage = msg;
    }

    public HttpCommunicationException(final int iErrorCode, final String msg) {
        super(msg);
        this.errorCode = iErrorCode;
        this.errorMessage = msg;
    }

    /**
     * Null unless the message-and-cause constructor was used.
     */
    @Override
    public Throwable getCause() {
        return cause;
    }

    public int getErrorCode() {
        return this.errorCode;
    }


    @Override
    public String getMessage() {
        return this.errorMessage;
    }

}
