package com.sylatix.mpsdk.walletusabilitylayer.receiver;

import android.content.Context;
import android.content.Intent;

import com.sylatix.mpsdk.walletusabilitylayer.api.Wul;
import com.sylatix.mpsdk.walletusabilitylayer.model.WulCard;

/**
 * Receiver for events pertaining to contactless transaction track.
 * <p>
 * In order to receive events, one has to extend this class and override the event methods.
 */
public abstract class WalletContactlessTransactionEventReceiver extends WulBroadcastReceiver {

    /**
     * Every subclass passes this base-class name to the superclass, not its own name.
     */
    public static final String TAG = WalletContactlessTransactionEventReceiver.class.getSimpleName();

    public WalletContactlessTransactionEventReceiver() {
        super(TAG);
    }

    /**
     * Converts received intent into corresponding event-specific method call.
     *
     * @param context Context in which the receiver is running.
     * @param intent  Intent representing the current domain event.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        super.onReceive(context, intent);

        final int eventId = intent.getIntExtra(WalletIntent.EVENT_ID, 0);

        final WulCard card;
        final String cardId = intent.getStringExtra(WalletIntent.CARD_ID);

        // The lookup runs for every event received, before the event ID is checked, and uses
        // whatever CARD_ID holds, null included.
        card = Wul.getCardManager().findCardById(cardId);

        // Only the started event is dispatched, and all other IDs are ignored. Subclasses must
        // implement the hook.
        if (eventId == WalletIntent.EVENT_CONTACTLESS_TRANSACTION_STARTED) {
            onContactlessTransactionStarted(card);
        }
    }

    /**
     * Informs about a start of on-going contactless transaction.
     *
     * @param card Card used for transaction.
     */
    public abstract void onContactlessTransactionStarted(WulCard card);
}
