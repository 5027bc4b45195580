/*
 * Callbacks for adding a card: success with the saved card, separate duplicate and invalid number
 * cases, and errors.
 */
package com.galnobex.mpsdk.api.io;

public interface AddCardListener extends ErrorListener {
    void onAddedCard(SavedCreditCard savedCreditCard);

    void onDuplicateCardNumber();

    void onDuplicateCardNumberDifferentAccount();

    @Override // com.galnobex.mpsdk.api.io.ErrorListener
    void onError(MPSDKError mPSDKError);

    void onInvalidCardNumber();
}
