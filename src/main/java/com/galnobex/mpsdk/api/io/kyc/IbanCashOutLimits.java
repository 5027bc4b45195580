/*
 * Minimum and maximum IBAN cash-out bounds kept as the raw strings read from JSON, with no
 * conversion to Money.
 */
package com.galnobex.mpsdk.api.io.kyc;

public final class IbanCashOutLimits {
	public String min;
	public String max;

	public String getMax() {
		return max;
	}

	public String getMin() {
		return min;
	}
}
