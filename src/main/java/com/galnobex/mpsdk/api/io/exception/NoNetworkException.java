/*
 * Checked CommonNetworkException subtype for a missing network connection, with no fields.
 */
package com.galnobex.mpsdk.api.io.exception;

public class NoNetworkException extends CommonNetworkException {
}
