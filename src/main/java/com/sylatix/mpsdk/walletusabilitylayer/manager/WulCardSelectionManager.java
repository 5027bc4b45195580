/*
 * Supplies the card to pay with. A card set through setSelectedCard takes precedence; otherwise
 * the default card id stored in preferences for the payment context is looked up through the
 * CardManager. getActiveCard then checks the card and sends one local broadcast: either a
 * transaction-started event or an abort event carrying a WulCardException. It returns null
 * whenever a check fails. Default card ids persist in WulPreferenceManager, while the selected
 * card is held only in memory behind one lock.
 */
package com.sylatix.mpsdk.walletusabilitylayer.manager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylatix.mpsdk.componentinterface.ActiveCardProvider;
import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.CardManager;
import com.sylatix.mpsdk.componentinterface.PaymentContext;
import com.sylatix.mpsdk.componentinterface.RolloverInProgressException;
import com.sylatix.mpsdk.componentinterface.database.state.CardState;
import com.sylatix.mpsdk.walletusabilitylayer.exception.WulCardException;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.receiver.WalletContactlessTransactionEventReceiver;
import com.sylatix.mpsdk.walletusabilitylayer.receiver.WalletContactlessTransactionOutcomeEventReceiver;

import app.cvm.TransactionErrorKind;

/**
 * Card selection manager. It returns the active card.
 */
public final class WulCardSelectionManager implements ActiveCardProvider {
    /**
     * Guards mSelectedCard. getActiveCard holds it through the lookup, the checks and the
     * broadcast, so a concurrent setSelectedCard cannot swap the card partway through.
     */
    private final Object SELECTED_SYNC_OBJ = new Object();
    private final Context mContext;
    /**
     * Null means no explicit selection, so getActiveCard falls back to the stored default for the
     * payment context.
     */
    private Card mSelectedCard = null;

    public WulCardSelectionManager(Context context) {
        mContext = context;
    }

    /**
     * Every abort broadcast uses the outcome receiver's TAG as action, event id 1030 and abort
     * reason CARD_ERROR. They differ only in the exception message and in whether a card id is
     * attached.
     */
    private void sendBroadcastContactlessAbortedCardNotActivated(Card card) {
        WLog.d(this, "Card is not active! Aborting transaction");

        Intent intent = new Intent(WalletContactlessTransactionOutcomeEventReceiver.TAG);
        intent.putExtra("event_id", 1030);
        intent.putExtra("abort_reason", TransactionErrorKind.CARD_ERROR);
        intent.putExtra("card_id", card.getCardId());
        intent.putExtra("exception", new WulCardException("Card is not active"));

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void sendBroadcastContactlessAbortedNoCredentialsAvailable(Card card) {
        WLog.d(this, "No payment token available! Aborting transaction");

        Intent intent = new Intent(WalletContactlessTransactionOutcomeEventReceiver.TAG);
        intent.putExtra("event_id", 1030);
        intent.putExtra("card_id", card.getCardId());
        intent.putExtra("abort_reason", TransactionErrorKind.CARD_ERROR);
        intent.putExtra("exception", new WulCardException("No tokens available for transaction"));

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Before broadcasting, this sets the shared status provider's paymentContext to CONTACTLESS,
     * whatever context getActiveCard was called with. That same object is later used by
     * WulAdviceManager.
     */
    private void sendBroadcastForTransactionStarted(Card card) {
        WulInstanceManager.getInstance().getWalletCdCvmStatusProvider()
                .paymentContext = PaymentContext.CONTACTLESS;

        // The start event goes to the transaction event receiver, not to the outcome receiver used
        // by the aborts.
        Intent intent = new Intent(WalletContactlessTransactionEventReceiver.TAG);
        intent.putExtra("event_id", 3000);
        intent.putExtra("card_id", card.getCardId());

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void sendBroadcastTransactionAbortedContactlessNotSupported(Card card) {
        WLog.d(this, "Card does not support contactless transaction! Aborting transaction");

        Intent intent = new Intent(WalletContactlessTransactionOutcomeEventReceiver.TAG);
        intent.putExtra("event_id", 1030);
        intent.putExtra("abort_reason", TransactionErrorKind.CARD_ERROR);
        intent.putExtra("card_id", card.getCardId());
        intent.putExtra("exception", new WulCardException("Card does not support contactless transaction"));

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * No card_id extra is added here because no card exists.
     */
    private void sendBroadcastTransactionAbortedNoCardAvailable() {
        WLog.d(this, "No Card available for transaction! Aborting transaction");

        Intent intent = new Intent(WalletContactlessTransactionOutcomeEventReceiver.TAG);
        intent.putExtra("event_id", 1030);
        intent.putExtra("abort_reason", TransactionErrorKind.CARD_ERROR);
        intent.putExtra("exception", new WulCardException("No card available for transaction"));

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * The checks run in a fixed order: state must be ACTIVATED, available credentials must not be
     * 0, and contactless must be supported unless the context is DSRP. The first failing check
     * broadcasts its abort and returns null. For example, an activated DSRP card with 2
     * credentials and no contactless support passes and gets the start broadcast. When no card is
     * found, the abort is broadcast and the null card is returned.
     */
    @Override
    public Card getActiveCard(PaymentContext pymtContext, CardManager cardManager) {
        WLog.d(this, "**** getActiveCard " + pymtContext.name());
        Card card = null;
        synchronized (SELECTED_SYNC_OBJ) {
            // The selected card is read but never cleared, so it stays in force for later payments
            // until setSelectedCard(null) is called.
            card = mSelectedCard;
            try {
                if (card == null) {
                    card = getDefaultCard(pymtContext, cardManager);
                }

                if (card != null) {
                    if (card.getCardState() != CardState.ACTIVATED) {
                        // abort transaction
                        sendBroadcastContactlessAbortedCardNotActivated(card);
                        return null;
                    }

                    // Only exactly zero aborts here; any other count, including a negative one,
                    // passes.
                    if (card.getNumberOfAvailableCredentials() == 0) {
                        // abort transaction
                        sendBroadcastContactlessAbortedNoCredentialsAvailable(card);
                        return null;
                    }

                    // Checked for every payment context except DSRP.
                    if (pymtContext != PaymentContext.DSRP && !card.isContactlessSupported()) {
                        // abort transaction
                        sendBroadcastTransactionAbortedContactlessNotSupported(card);
                        return null;
                    }

                    sendBroadcastForTransactionStarted(card);
                } else {
                    // abort transaction
                    sendBroadcastTransactionAbortedNoCardAvailable();
                }
            } catch (RolloverInProgressException e) {
                // A rollover yields null without any broadcast, unlike the other failure paths.
                WLog.d(this, "#### getActiveCard Rollover in progress: no payment possible!");
                card = null;
            }
        }

        return card;
    }

    public String getCardIdOfDefaultCardForContactlessPayment() {
        return WulPreferenceManager.getInstance().getPrefAsString(WulPreferenceManager.Key.CARD_DEFAULT_CONTACTLESS);
    }

    public String getCardIdOfDefaultCardForRemotePayment() {
        return WulPreferenceManager.getInstance().getPrefAsString(WulPreferenceManager.Key.CARD_DEFAULT_REMOTE);
    }

    /**
     * Only CONTACTLESS and DSRP have stored defaults. Any other context, or a missing preference,
     * returns null. Each preference is read twice, once for the null test and once for the lookup.
     */
    public Card getDefaultCard(PaymentContext pymtContext, CardManager cardManager) throws RolloverInProgressException {
        Card card = null;
        if (pymtContext == PaymentContext.CONTACTLESS && getCardIdOfDefaultCardForContactlessPayment() != null) {
            card = cardManager.getCardById(getCardIdOfDefaultCardForContactlessPayment());
        } else if (pymtContext == PaymentContext.DSRP && getCardIdOfDefaultCardForRemotePayment() != null) {
            card = cardManager.getCardById(getCardIdOfDefaultCardForRemotePayment());
        }
        return card;
    }

    public Card getSelectedCard() {
        synchronized (SELECTED_SYNC_OBJ) {
            return mSelectedCard;
        }
    }

    /**
     * Returns false when cardId is null or when no contactless default is stored.
     */
    public boolean isDefaultCardForContactlessPayment(String cardId) {
        boolean defaultCardIsSet = getCardIdOfDefaultCardForContactlessPayment() != null;
        boolean selectedCardIsDefault = cardId != null && cardId.equals(getCardIdOfDefaultCardForContactlessPayment());
        return defaultCardIsSet && selectedCardIsDefault;
    }

    /**
     * cardId must not be null while a remote default is stored, because it is dereferenced
     * directly.
     */
    public boolean isDefaultCardForRemotePayment(String cardId) {
        return getCardIdOfDefaultCardForRemotePayment() != null && cardId.equals(getCardIdOfDefaultCardForRemotePayment());
    }

    /**
     * Persists the id in preferences and leaves mSelectedCard unchanged, so an explicit selection
     * still takes precedence.
     */
    public void setAsDefaultCardForContactlessPayment(String cardId) {
        WulPreferenceManager.getInstance().setPrefAsString(WulPreferenceManager.Key.CARD_DEFAULT_CONTACTLESS, cardId);
    }

    public void setAsDefaultCardForRemotePayment(String cardId) {
        WulPreferenceManager.getInstance().setPrefAsString(WulPreferenceManager.Key.CARD_DEFAULT_REMOTE, cardId);
    }

    /**
     * Passing null clears the selection, so the stored defaults apply again.
     */
    public void setSelectedCard(Card card) {
        synchronized (SELECTED_SYNC_OBJ) {
            mSelectedCard = card;
        }
    }
}
