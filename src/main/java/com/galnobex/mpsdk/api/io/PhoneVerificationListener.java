/*
 * Callback for phone verification: error, ineligible phone, match with the verified phone, or
 * reset.
 */
package com.galnobex.mpsdk.api.io;

public interface PhoneVerificationListener extends ErrorListener {
	@Override
	void onError(final MPSDKError error);

	void onPhoneIneligible();

	void onPhoneMatchesVerifiedPhone();

	void onReset();
}
