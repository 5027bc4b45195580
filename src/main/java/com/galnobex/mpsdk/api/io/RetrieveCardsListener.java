/*
 * Callback that receives either an error or the list of saved cards retrieved.
 */
package com.galnobex.mpsdk.api.io;

import java.util.List;

public interface RetrieveCardsListener extends ErrorListener {
	@Override
	void onError(final MPSDKError error);

	void onRetrievedCards(final List<SavedCreditCard> cards);
}
