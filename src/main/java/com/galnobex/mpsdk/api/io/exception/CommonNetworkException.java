/*
 * Checked base exception for the network errors that extend it, so callers can catch them
 * together.
 */
package com.galnobex.mpsdk.api.io.exception;

public class CommonNetworkException extends Exception {
}
