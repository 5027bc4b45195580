/*
 * Unchecked exception with no message, so callers need not declare it.
 */
package com.galnobex.image_loading.exception;

public class NotImplementedException extends RuntimeException {
}
