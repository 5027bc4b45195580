/*
 * Callback that receives either an error or notice that a card was removed.
 */
package com.galnobex.mpsdk.api.io;

public interface CardRemovalListener extends ErrorListener {
	@Override
	void onError(final MPSDKError error);

	void onRemovedCard();
}
