/*
 * Checked CommonNetworkException subtype signalling a locked account, with no extra data.
 */
package com.galnobex.mpsdk.api.io.exception;

public class AccountLockedException extends CommonNetworkException {
}
