/*
 * Enumerates PIN retry errors; its single constant marks too many incorrect PIN retries.
 */
package com.galnobex.mpsdk.api.io;

public enum PinRetryError {
	INCORRECT_PIN_RETRIES_EXCEEDED
}
