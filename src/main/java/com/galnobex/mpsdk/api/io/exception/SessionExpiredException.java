/*
 * Checked CommonNetworkException subtype for an expired session, with no extra state.
 */
package com.galnobex.mpsdk.api.io.exception;

public class SessionExpiredException extends CommonNetworkException {
}
