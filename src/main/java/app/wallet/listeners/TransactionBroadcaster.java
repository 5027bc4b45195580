/*
 * Bridges transaction callbacks from the payment SDK to the app: each callback forwards to the
 * registered listeners, clears some per-transaction state, and sends a local broadcast whose
 * event_id tells the callbacks apart: 1030 for abort, 1020 for incident, 1040 for stop and 1010
 * for completion. Completion is the only callback that branches. Depending on the log's outcome
 * and the CDCVM policy result, it asks for an unlock (2040) or an authentication (2030) through
 * the auth receiver. Otherwise it updates counters, resets the timer, auth status and selected
 * card, and broadcasts 1010.
 */
package app.wallet.listeners;

import android.content.Context;
import android.content.Intent;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.interfaces.TransactionEventListener;
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul;
import com.sylatix.mpsdk.walletusabilitylayer.config.TransactionPolicy;
import com.sylatix.mpsdk.walletusabilitylayer.config.UserAuthMode;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulDataManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.ContactlessLogWrapper;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.PolicyResult;
import com.sylatix.mpsdk.walletusabilitylayer.model.transaction.TransactionResult;
import com.sylatix.mpsdk.walletusabilitylayer.receiver.WalletAuthEventReceiver;
import com.sylatix.mpsdk.walletusabilitylayer.receiver.WalletContactlessTransactionOutcomeEventReceiver;
import com.sylatix.mpsdk.walletusabilitylayer.util.AuthTimer;
import com.sylatix.mpsdk.walletusabilitylayer.util.Device;

import app.cvm.AuthOutcome;
import app.cvm.TransactionErrorKind;
import app.wallet.cvm.CdCvmPolicyBase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import contactless.ContactlessLoggable;
import payment.PaymentCardKey;

import mchip.ContactlessLog;

import java.util.ArrayList;

/**
 * Transaction event listener. Updates Wallet Usability Layer and broadcasts an event to the application for
 * each event.
 */
public final class TransactionBroadcaster implements TransactionEventListener {
    /**
     * Application context, used only to obtain the LocalBroadcastManager for every broadcast this
     * class sends.
     */
    public final Context context;
    /**
     * Extra listeners that receive each callback before its broadcast goes out; every iteration
     * locks on this list, so code that changes it should lock on the same list, and a listener
     * must not change it from inside its callback, because the ArrayList iterator would then throw
     * ConcurrentModificationException.
     */
    public final ArrayList<TransactionEventListener> listeners = new ArrayList<TransactionEventListener>();

    /**
     * Public constructor
     *
     * @param context application context
     */
    public TransactionBroadcaster(final Context context) {
        this.context = context;
    }

    @Override
    public final void onContactlessPaymentAborted(final Card card, final TransactionErrorKind abortReason, final Exception exception) {
        WLog.d(this, "**** onContactlessPaymentAborted cardId=" + card.getCardId() + " abortReason=" + abortReason.name());

        // The abort ends the transaction, so the auth timer, authentication status and selected
        // card are reset before listeners run, and listeners therefore see the already cleared
        // state.
        AuthTimer.getInstance().stop();

        // Clear authentication status
        WulInstanceManager.getInstance().getWalletCdCvmStatusProvider().clearAuthenticationStatus();

        // Clear selected card data
        Wul.getCardManager().clearSelectedCard();

        // call listeners
        synchronized (listeners) {
            for (TransactionEventListener listener : listeners) {
                listener.onContactlessPaymentAborted(card, abortReason, exception);
            }
        }

        // Broadcast payment aborted event
        Intent intent = new Intent(WalletContactlessTransactionOutcomeEventReceiver.TAG);
        // The abort reason, an enum, and the exception are stored as Serializable extras.
        intent.putExtra("event_id", 1030);
        intent.putExtra("card_id", card.getCardId());
        intent.putExtra("abort_reason", abortReason);
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onContactlessPaymentCompleted(final Card card, final ContactlessLoggable contactlessLog) {
        WLog.d(this, "**** onContactlessPaymentCompleted cardId=" + card.getCardId());

        // Call listeners
        synchronized (listeners) {
            // Listeners run before any state is read or cleared, so they see the authentication
            // status and selected card as the transaction left them.
            for (TransactionEventListener listener : listeners) {
                listener.onContactlessPaymentCompleted(card, contactlessLog);
            }
        }

        // Get common elements from our contactless log
        final CdCvmPolicyBase walletCdCvmStatusProvider = WulInstanceManager.getInstance().getWalletCdCvmStatusProvider();
        UserAuthMode userAuthMode = WulDataManager.getInstance().getUserAuthMode();
        // The loggable must be an mchip ContactlessLog; any other implementation makes this cast
        // throw ClassCastException before anything is broadcast.
        ContactlessLog mchipLog = (ContactlessLog) contactlessLog;
        AuthOutcome outcome = mchipLog.transactionOutcome;
        PaymentCardKey cardKey = mchipLog.transactionInformation;
        TransactionPolicy policy = WulDataManager.getInstance().getPolicy(cardKey);
        // The policy result comes from the shared CDCVM status provider, not from the log, and
        // chooses which WALLET_ACTION_REQUIRED branch runs below.
        PolicyResult policyResult = walletCdCvmStatusProvider.policyResult;

        WLog.d(this, "Outcome: " + outcome.name());
        contactlessLog.toString();
        WLog.d(this, "ContactlessLog: MchipContactlessLog");
        WLog.d(this, "PolicyResult: " + policyResult.name());

        // If additional user action is required, broadcast auth event
        if (outcome == AuthOutcome.WALLET_ACTION_REQUIRED) {
            // Unlock required
            if (policyResult == PolicyResult.UNLOCK_REQUIRED) {

                // Broadcast unlock requested event
                WLog.d(this, "Requesting unlock...");
                // On this path and the two after it, the timer, authentication status and selected
                // card are left untouched, so they stay set while the app handles the request.
                Intent unlockReqIntent = new Intent(WalletAuthEventReceiver.TAG);
                unlockReqIntent.putExtra("event_id", 2040);
                unlockReqIntent.putExtra("card_id", card.getCardId());
                unlockReqIntent.putExtra("contactless_log", new ContactlessLogWrapper(contactlessLog));
                LocalBroadcastManager.getInstance(context).sendBroadcast(unlockReqIntent);
            } else if (userAuthMode != UserAuthMode.NONE) {
                // Broadcast auth requested event
                WLog.d(this, "Requesting auth...");
                // Reached when no unlock is needed but the user auth mode is anything other than
                // NONE; the request goes to the auth receiver, not the outcome receiver.
                Intent authReqIntent = new Intent(WalletAuthEventReceiver.TAG);
                authReqIntent.putExtra("event_id", 2030);
                authReqIntent.putExtra("card_id", card.getCardId());
                authReqIntent.putExtra("contactless_log", new ContactlessLogWrapper(contactlessLog));
                LocalBroadcastManager.getInstance(context).sendBroadcast(authReqIntent);
            } else {
                // Broadcast completion, authentication was not required
                WLog.d(this, "Notifying no auth completion...");
                // With auth mode NONE the same 1010 event as a finished transaction is sent, but
                // without updating transaction counters or clearing state.
                ContactlessLogWrapper contactlessLogParcelable = new ContactlessLogWrapper(contactlessLog);
                Intent noAuthIntent = new Intent(WalletContactlessTransactionOutcomeEventReceiver.TAG);
                noAuthIntent.putExtra("event_id", 1010);
                noAuthIntent.putExtra("card_id", card.getCardId());
                noAuthIntent.putExtra("contactless_log", contactlessLogParcelable);
                LocalBroadcastManager.getInstance(context).sendBroadcast(noAuthIntent);
            }
        } else {
            WLog.d(this, "Transaction complete");

            // Update the transaction counters and broadcast transaction completed event.
            TransactionResult transactionResult = (outcome == AuthOutcome.AUTHORIZE_ONLINE) ? TransactionResult.COMPLETED : TransactionResult.NOT_COMPLETED;
            // AUTHORIZE_ONLINE counts as COMPLETED and every other outcome reaching this branch as
            // NOT_COMPLETED; userAuthenticated is read here, before clearAuthenticationStatus runs
            // on the same provider below.
            TransactionPolicy.updateTransactionCounters(transactionResult, policy, walletCdCvmStatusProvider.userAuthenticated, Device.isScreenLocked(context));

            // The same three resets as the abort path, done here only after the counters are
            // updated.
            AuthTimer.getInstance().stop();

            // Clear authentication status
            walletCdCvmStatusProvider.clearAuthenticationStatus();

            // Clear selected card data
            Wul.getCardManager().clearSelectedCard();

            ContactlessLogWrapper contactlessLogParcelable = new ContactlessLogWrapper(contactlessLog);
            Intent commonCompletedIntent = new Intent(WalletContactlessTransactionOutcomeEventReceiver.TAG);
            commonCompletedIntent.putExtra("event_id", 1010);
            commonCompletedIntent.putExtra("card_id", card.getCardId());

            // Include contactless log
            commonCompletedIntent.putExtra("contactless_log", contactlessLogParcelable);
            LocalBroadcastManager.getInstance(context).sendBroadcast(commonCompletedIntent);
        }

        WLog.d(this, "#### onContactlessPaymentCompleted cardId=" + card.getCardId());
    }

    @Override
    public final void onContactlessPaymentIncident(final Card card, final Exception exception) {
        // Unlike abort, an incident resets no timer, authentication status or selected card; it
        // only informs listeners and broadcasts the exception.
        WLog.d(this, "**** onContactlessPaymentIncident cardId=" + card.getCardId());

        // Call listeners
        synchronized (listeners) {
            for (TransactionEventListener listener : listeners) {
                listener.onContactlessPaymentIncident(card, exception);
            }
        }

        // Broadcast incident event
        Intent intent = new Intent(WalletContactlessTransactionOutcomeEventReceiver.TAG);
        intent.putExtra("event_id", 1020);
        intent.putExtra("card_id", card.getCardId());
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onTransactionStopped() {
        // Only the authentication status is cleared; the auth timer and selected card are left as
        // they are.
        WLog.d(this, "**** onTransactionStopped");

        // Clear authentication status used for this transaction
        WulInstanceManager.getInstance().getWalletCdCvmStatusProvider().clearAuthenticationStatus();

        // Call listeners
        synchronized (listeners) {
            for (TransactionEventListener listener : listeners) {
                listener.onTransactionStopped();
            }
        }

        // Broadcast event
        Intent intent = new Intent(WalletContactlessTransactionOutcomeEventReceiver.TAG);
        // The stop event carries no card id or other extras, only its event_id.
        intent.putExtra("event_id", 1040);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
