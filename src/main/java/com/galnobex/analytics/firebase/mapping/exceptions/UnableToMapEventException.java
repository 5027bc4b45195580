package com.galnobex.analytics.firebase.mapping.exceptions;

/**
 * Thrown when an event cannot be mapped for Firebase.
 */
public class UnableToMapEventException extends Exception {
    /**
     * The code is supplied by the thrower. No message or cause is set.
     */
    public final int code;

    public UnableToMapEventException(int code){
        super();
        this.code = code;
    }
}
