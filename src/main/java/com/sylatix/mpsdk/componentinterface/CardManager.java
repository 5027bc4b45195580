/*
 * Manages the wallet's set of cards: listing and finding cards, activating, suspending and
 * deleting one, setting or changing the wallet PIN, and deleting all transaction credentials. Each
 * of these throws RolloverInProgressException while a key rollover runs; only the replenishment
 * policy getter does not.
 */
package com.sylatix.mpsdk.componentinterface;

import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import java.util.List;

public interface CardManager {
    void activateCard(Card card) throws RolloverInProgressException;
    String changeWalletPin(PinDataProvider pinDataProvider) throws RolloverInProgressException;
    void deleteAllTransactionCredentials() throws RolloverInProgressException;
    String deleteCard(Card card) throws RolloverInProgressException;
    List<Card> getAllCards() throws RolloverInProgressException;
    Card getCardById(String cardId) throws RolloverInProgressException;
    CredentialsReplenishmentPolicy getCredentialsReplenishmentPolicy();
    String setWalletPin(PinDataProvider pinDataProvider) throws RolloverInProgressException;
    void suspendCard(Card card) throws RolloverInProgressException;
}
