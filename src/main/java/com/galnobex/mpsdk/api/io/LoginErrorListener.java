/*
 * Callback for login outcomes: alongside the generic error inherited from ErrorListener, it has
 * separate methods for specific failures, two of which carry a message string and one a long
 * disabledUntil value.
 */
package com.galnobex.mpsdk.api.io;

public interface LoginErrorListener extends ErrorListener {
	void onAccountLocked();

	void onDeviceLoginDisabled();

	void onDigitizationFailed();

	@Override
	void onError(final MPSDKError error);

	void onLoginDisabled();

	void onLowDeviceScore();

	void onPhoneNotRegistered();

	void onResetAfter2FA(final String message);

	void onResetViaCustomerSupport(final String message);

	void onTemporaryDisabled(final long disabledUntil);
}
