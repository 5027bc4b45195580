/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.galnobex.exceptions;

public class NotSupportedNotificationTypeException extends Exception {
    public NotSupportedNotificationTypeException(String message) {
        super(message);
    }
}
