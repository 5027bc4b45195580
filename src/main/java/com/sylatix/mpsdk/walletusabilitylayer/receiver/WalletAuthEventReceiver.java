package com.sylatix.mpsdk.walletusabilitylayer.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import mchip.ContactlessLog;

import com.sylatix.mpsdk.walletusabilitylayer.api.Wul;
import com.sylatix.mpsdk.walletusabilitylayer.model.WulCard;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.ContactlessLogWrapper;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.PaymentData;

import contactless.ContactlessLoggable;

/**
 * Receiver for card authentication events sent by the SDK for authentication-related actions.
 * <p>
 * In order to receive events, one has to extend this class and override the event methods.
 */
public abstract class WalletAuthEventReceiver extends WulBroadcastReceiver {

    /**
     * Every subclass passes this base-class name to the superclass, not its own name.
     */
    public static final String TAG = WalletAuthEventReceiver.class.getSimpleName();

    public WalletAuthEventReceiver() {
        super(TAG);
    }

    /**
     * Informs that authentication is required for the given card to continue a contactless transaction.
     *
     * @param card               Card for which authentication is required.
     * @param transactionData    Data related to an ongoing transaction.
     * @param terminalParameters Payment data related with an ongoing transaction.
     */
    public void onAuthRequiredForContactless(@Nullable WulCard card,
                                             @Nullable ContactlessLoggable transactionData,
                                             @Nullable PaymentData terminalParameters) {
    }

    /**
     * Informs that the user authentication is required to perform a DSRP transaction.
     *
     * @param card            Card for which authentication was required.
     * @param paymentDataDsrp {@link PaymentData} of the transaction.
     */
    public void onAuthRequiredForDsrp(@Nullable WulCard card, @Nullable PaymentData paymentDataDsrp) {
    }

    /**
     * Informs that the user authentication is required to perform a QRC transaction.
     *
     * @param card Card requiring authentication.
     */
    public void onAuthRequiredForQrc(@Nullable WulCard card) {
    }

    /**
     * Informs that authentication timer expired and there is no reason to continue waiting for user authentication.
     */
    public void onAuthTimerExpired() {
    }

    /**
     * Informs that authentication timer started.
     *
     * @param secondsRemaining How many seconds are remaining until timer expires.
     */
    public void onAuthTimerStarted(int secondsRemaining) {
    }

    /**
     * Informs about the time that remains until authentication timer expires.
     *
     * @param secondsRemaining How many seconds are remaining until timer expires.
     */
    public void onAuthTimerUpdated(int secondsRemaining) {
    }

    /**
     * Informs that the given card has to be unlocked to process a contactless transaction.
     *
     * @param card               Card requiring authentication.
     * @param transactionData    Data related to an ongoing transaction.
     * @param terminalParameters Payment data related with an ongoing transaction.
     */
    public void onUnlockRequired(@Nullable WulCard card,
                                 @Nullable ContactlessLoggable transactionData,
                                 @Nullable PaymentData terminalParameters) {
    }

    /**
     * Converts received intent into corresponding event-specific method call.
     *
     * @param context Context in which the receiver is running.
     * @param intent  Intent representing the current domain event.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Superclass handling runs first, before any extra is read or any hook is called.
        super.onReceive(context, intent);

        // A missing EVENT_ID yields 0, which matches no case below, so nothing is dispatched.
        final int eventId = intent.getIntExtra(WalletIntent.EVENT_ID, 0);

        final String cardId = intent.getStringExtra(WalletIntent.CARD_ID);
        WulCard card = null;
        // card stays null when the intent has no CARD_ID, so every hook must accept a null card.
        if (cardId != null) {
            card = Wul.getCardManager().findCardById(cardId);
        }

        PaymentData paymentData = null;
        ContactlessLoggable transactionData = null;
        // First see if we have a contactless log in Intent
        ContactlessLogWrapper contactLessData = (ContactlessLogWrapper) intent
                .getSerializableExtra(WalletIntent.CONTACTLESS_LOG);
        // An extra stored under CONTACTLESS_LOG must be a ContactlessLogWrapper, or the cast above
        // throws.
        if (contactLessData != null) {
            transactionData = contactLessData.getContactlessLog();
        }
        // A contactless log takes precedence: PaymentData is rebuilt from its transaction and
        // terminal information, and any PAYMENT_DATA extra is ignored. The log must be a
        // ContactlessLog for these casts to succeed.
        if (transactionData != null) {
            // Create new PaymentData
            paymentData = new PaymentData(((ContactlessLog) transactionData).transactionInformation,
                    ((ContactlessLog) transactionData).terminalInformation);
        } else if (intent.hasExtra(WalletIntent.PAYMENT_DATA)) {
            // Used only when no contactless log was found. paymentData stays null if neither extra
            // is present.
            paymentData = (PaymentData) intent.getSerializableExtra(WalletIntent.PAYMENT_DATA);
        }

        // Read for every event but only passed on for the timer events; 0 when the extra is
        // absent.
        final int secondsRemaining = intent.getIntExtra(WalletIntent.SECONDS_REMAINING, 0);

        // Unknown event IDs call no hook. This onReceive is not final, so a subclass that
        // overrides it must call super to keep this dispatch.
        switch (eventId) {
            case WalletIntent.EVENT_AUTH_CONTACTLESS_REQUIRED:
                onAuthRequiredForContactless(card, transactionData, paymentData);
                break;
            case WalletIntent.EVENT_UNLOCK_REQUIRED:
                onUnlockRequired(card, transactionData, paymentData);
                break;
            case WalletIntent.EVENT_AUTH_DSRP_REQUIRED:
                onAuthRequiredForDsrp(card, paymentData);
                break;
            case WalletIntent.EVENT_AUTH_QRC_REQUIRED:
                onAuthRequiredForQrc(card);
                break;
            case WalletIntent.EVENT_AUTH_TIMER_STARTED:
                onAuthTimerStarted(secondsRemaining);
                break;
            case WalletIntent.EVENT_AUTH_TIMER_UPDATED:
                onAuthTimerUpdated(secondsRemaining);
                break;
            case WalletIntent.EVENT_AUTH_TIMER_EXPIRED:
                onAuthTimerExpired();
                break;
        }
    }
}
