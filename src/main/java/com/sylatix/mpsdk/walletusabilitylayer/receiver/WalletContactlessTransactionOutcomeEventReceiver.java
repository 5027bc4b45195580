package com.sylatix.mpsdk.walletusabilitylayer.receiver;

import android.content.Context;
import android.content.Intent;

import com.sylatix.mpsdk.walletusabilitylayer.api.Wul;
import com.sylatix.mpsdk.walletusabilitylayer.model.WulCard;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.ContactlessLogWrapper;

import app.cvm.TransactionErrorKind;

import contactless.ContactlessLoggable;

/**
 * Receiver for events pertaining to contactless transaction outcome track.
 * <p>
 * In order to receive events, one has to extend this class and override the event methods.
 */
public abstract class WalletContactlessTransactionOutcomeEventReceiver extends WulBroadcastReceiver {

    public static final String TAG = WalletContactlessTransactionOutcomeEventReceiver.class.getSimpleName();

    public WalletContactlessTransactionOutcomeEventReceiver() {
        super(TAG);
    }

    /**
     * Informs that contactless payment has been aborted.
     *
     * @param card           Card used for the transaction, if known.
     * @param abortReason    The reason the payment was aborted.
     * @param failureDetails Additional details pertaining to the failure.
     */
    public void onContactlessTransactionAborted(final WulCard card,
                                                final TransactionErrorKind abortReason,
                                                final Exception failureDetails) {
    }

    /**
     * Informs about completed contactless transaction.
     *
     * @param card            Card used for the transaction, if known.
     * @param transactionData Data recorded during contactless transaction.
     */
    public void onContactlessTransactionCompleted(final WulCard card, final ContactlessLoggable transactionData) {
    }

    /**
     * Informs about an incident occurred during contactless transaction.
     *
     * @param card           Card used for the transaction, if known.
     * @param failureDetails Additional details pertaining to the cause of the
     *                       occurred incident.
     */
    public void onContactlessTransactionIncident(final WulCard card, final Exception failureDetails) {
    }

    /**
     * Informs that contactless payment has been stopped.
     */
    public void onContactlessTransactionStopped() {
    }

    /**
     * Converts received intent into corresponding event-specific method call.
     *
     * @param context Context in which the receiver is running.
     * @param intent  Intent representing the current domain event.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Superclass handling runs before any extra is read.
        super.onReceive(context, intent);

        final int eventId = intent.getIntExtra(WalletIntent.EVENT_ID, 0);

        // Attempt to extract card information, if any.
        WulCard card = null;
        // card stays null when the intent has no CARD_ID.
        if (intent.hasExtra(WalletIntent.CARD_ID)) {
            card = Wul.getCardManager().findCardById(intent.getStringExtra(WalletIntent.CARD_ID));
        }

        // Unknown event IDs, including the 0 default, call no hook.
        switch (eventId) {
            // The completed event needs a ContactlessLogWrapper under CONTACTLESS_LOG, because the
            // wrapper is dereferenced directly.
            case WalletIntent.EVENT_CONTACTLESS_PAYMENT_COMPLETED:
                onContactlessTransactionCompleted(
                        card, ((ContactlessLogWrapper) intent.getSerializableExtra(WalletIntent.CONTACTLESS_LOG)).getContactlessLog());
                break;

            case WalletIntent.EVENT_CONTACTLESS_PAYMENT_INCIDENT:
                // A missing EXCEPTION extra passes null as failureDetails.
                onContactlessTransactionIncident(
                        card, (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_CONTACTLESS_PAYMENT_ABORTED:
                // ABORT_REASON must hold a TransactionErrorKind. Either extra may be absent, which
                // gives null for that argument.
                onContactlessTransactionAborted(
                        card,
                        (TransactionErrorKind) intent.getSerializableExtra(WalletIntent.ABORT_REASON),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION)
                );
                break;

            case WalletIntent.EVENT_TRANSACTION_STOPPED:
                // The stopped event carries no card, so the looked-up card is not passed on.
                onContactlessTransactionStopped();
                break;
        }
    }
}
