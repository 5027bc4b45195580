/*
 * Receives card-manager callbacks from the payment SDK and passes each one on in two ways. First,
 * every listener in the shared list gets the event through a small Runnable posted to the
 * main-thread Handler. Second, a LocalBroadcastManager Intent goes out, tagged with
 * WalletCardManagerEventReceiver.TAG and an integer event_id. Some callbacks first change wallet
 * state, such as stored PIN task ids, the list of cards with a PIN, or card credentials, and only
 * then notify. Provision and re-provision successes pass through notifyCardProvisioned, which
 * checks the card profile against the wallet's CDCVM and cardholder validator settings and throws
 * instead of notifying when they differ. Every overridden callback that finishes returns true.
 */
package app.wallet.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.CardholderValidator;
import com.sylatix.mpsdk.componentinterface.PaymentContext;
import com.sylatix.mpsdk.interfaces.CardManagerEventListener;
import com.galnobex.R;
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul;
import com.sylatix.mpsdk.walletusabilitylayer.exception.IllegalWalletConfigurationException;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulDataManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulPreferenceManager;
import com.sylatix.mpsdk.walletusabilitylayer.receiver.WalletCardManagerEventReceiver;

import app.cvm.CdcvmMode;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class CardManagerEventBroadcaster implements CardManagerEventListener {
    public final Context context;
    /**
     * Listeners that receive each event on the main thread. Every loop over this list holds its
     * monitor, so code that adds or removes entries from another thread must synchronize on the
     * same list object.
     */
    public final ArrayList<CardManagerEventListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so each posted Runnable runs later on the UI thread rather than
     * inline on the thread that delivered the SDK callback.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context supplies the message strings and the LocalBroadcastManager instance.
     */
    public CardManagerEventBroadcaster(Context context) {
        this.context = context;
    }

    // Checks that the provisioned card profile matches the wallet's CDCVM and cardholder validator setup
    public final void notifyCardProvisioned(final String cardId, boolean isReProvision) {
        // The card is looked up and dereferenced in one chain, so cardId must name a card the card
        // manager can find at this point.
        final Card mcbpCard = Wul.getCardManager().findCardById(cardId).getMcbpCard();
        CardholderValidator validator;
        // The wallet-wide CDCVM model; below it is compared by enum name with the model configured
        // on the card.
        final CdcvmMode cvmModel = WulDataManager.getInstance().getCvmModel();

        // Maps the wallet's user-auth mode to the cardholder validator a card profile is expected
        // to carry. CARD_PIN and WALLET_PIN both expect MOBILE_PIN, while CUSTOM and NONE both
        // expect LOCALLY_VERIFIED_CDCVM.
        switch (WulDataManager.getInstance().getUserAuthMode()) {
            case CARD_PIN:
            case WALLET_PIN:
                validator = CardholderValidator.MOBILE_PIN;
                break;
            case CUSTOM:
                validator = CardholderValidator.LOCALLY_VERIFIED_CDCVM;
                break;
            case NONE:
                validator = CardholderValidator.LOCALLY_VERIFIED_CDCVM;
                break;
            default:
                validator = null;
                break;
        }

        // The contactless CDCVM model is the default. It is replaced by the DSRP model only when
        // the card lacks contactless support but supports DSRP. For example, a DSRP-only card is
        // judged by its DSRP model, while a card supporting both is judged by its contactless
        // model.
        String configuredCdCvmModel = mcbpCard.getCdCvmModel(PaymentContext.CONTACTLESS).name();
        if (!mcbpCard.isContactlessSupported() && mcbpCard.isDsrpSupported()) {
            configuredCdCvmModel = mcbpCard.getCdCvmModel(PaymentContext.DSRP).name();
        }

        // Both checks compare enum names as strings. The card's value and the wallet's value only
        // need the same constant name, not the same enum type.
        final String configuredCardholderValidator = mcbpCard.getCardholderValidator().name();
        // Three mismatch cases pick different message resources: both values differ, only the
        // CDCVM model differs, or only the validator differs. Each case logs the message and then
        // ends in failConfiguration.
        if (!configuredCdCvmModel.equals(cvmModel.name())) {
            final String message;
            // When both values differ, the format receives five arguments in this order: card id,
            // configured CDCVM model, expected model, configured validator, expected validator.
            if (!configuredCardholderValidator.equals(validator.name())) {
                message = String.format(context.getResources().getString(R.string.wul_wrong_card_profile_configuration),
                        mcbpCard.getCardId(),
                        configuredCdCvmModel, cvmModel.name(),
                        configuredCardholderValidator, validator.name());
            } else {
                // Only the CDCVM model differs here, so the format receives three arguments: card
                // id, configured model and expected model.
                message = String.format(context.getResources().getString(R.string.wul_wrong_card_cdcvm_configuration),
                        mcbpCard.getCardId(),
                        configuredCdCvmModel, cvmModel.name());
            }
            WLog.d(this, message);
            // failConfiguration always throws. No listener call or success broadcast follows a
            // mismatch, and the exception leaves through onProvisionSucceeded or
            // onReProvisionSucceeded instead of a true return.
            failConfiguration(mcbpCard.getCardId(), message);
        } else if (!configuredCardholderValidator.equals(validator.name())) {
            final String message = String.format(context.getResources().getString(R.string.wul_wrong_card_holder_validator_configuration),
                    mcbpCard.getCardId(),
                    configuredCardholderValidator, validator.name());
            WLog.d(this, message);
            failConfiguration(mcbpCard.getCardId(), message);
        } else {
            // Reached only when both the CDCVM model and the cardholder validator match what the
            // wallet expects.
            synchronized (listeners) {
                for (CardManagerEventListener prov : listeners) {
                    // Each Runnable carries isReProvision, so its run() calls
                    // onReProvisionSucceeded or onProvisionSucceeded to match the SDK callback
                    // that led here.
                    handler.post(new ProvisionSucceededRunnable(isReProvision, prov, cardId));
                }
            }

            Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
            // The event id separates the two outcomes: 105 when isReProvision is true, 100 for a
            // first provision.
            intent.putExtra("event_id", isReProvision ? 105 : 100);
            intent.putExtra("card_id", cardId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Shared by onProvisionFailed and onReProvisionFailed. cardId is null for a first provision.
     * It reaches only the listeners, because the broadcast built below carries no card_id extra.
     */
    public final void notifyProvisionFailed(final String cardId, final String errorCode, final String errorMessage, final Exception exception, boolean isReProvision) {
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ProvisionFailedRunnable(isReProvision, prov, cardId, errorCode, errorMessage, exception));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        // 115 for a re-provision failure and 110 for a first-provision failure, each 10 above the
        // matching success id.
        intent.putExtra("event_id", isReProvision ? 115 : 110);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", errorMessage);
        // Exception implements Serializable, so putExtra stores it through the Serializable
        // overload.
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // Broadcasts the configuration error, then always throws
    public final void failConfiguration(final String cardId, final String message) {
        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        // The configuration-error broadcast is sent before the throw, so receivers hear of the
        // failure even though the caller only sees an exception.
        intent.putExtra("event_id", 360);
        intent.putExtra("error_message", message);
        intent.putExtra("card_id", cardId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // The method declares no throws clause, so this exception type is unchecked and propagates
        // through the SDK callbacks without any catch in this class.
        throw new IllegalWalletConfigurationException(message);
    }

    @Override
    public boolean onChangeCardMobilePinStarted(final String cardId, final String taskId) {
        WLog.d(this, "**** onChangeCardMobilePinStarted cardId=" + cardId + " taskId=" + taskId);
        // Pending card-PIN task ids are kept as one stored map from card id to task id. A null
        // stored value gives a fresh map, and a new task for a card replaces that card's earlier
        // task id. The cast is unchecked.
        HashMap<String, String> taskIds = (HashMap<String, String>) WulPreferenceManager.getInstance().getPrefAsObject(WulPreferenceManager.Key.CARD_PIN_TASK_IDS);
        taskIds = taskIds == null ? new HashMap<String, String>() : taskIds;
        taskIds.put(cardId, taskId);
        // The updated map is written back before any listener Runnable or broadcast is queued.
        WulPreferenceManager.getInstance().setPrefAsObject(WulPreferenceManager.Key.CARD_PIN_TASK_IDS, taskIds);

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ChangeCardMobilePinStartedRunnable(prov, cardId, taskId));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 280);
        intent.putExtra("card_id", cardId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onChangeCardPinFailed(final String cardId, final int pinTriesRemaining, final String errorCode, final String errorMessage, final Exception exception) {
        // Unlike the success path, a failed card PIN change alters no stored state. It only
        // forwards the failure with the remaining PIN tries.
        WLog.d(this, "**** onChangeCardPinFailed cardId=" + cardId + " errorCode=" + errorCode + " errorMessage=" + errorMessage);
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ChangeCardPinFailedRunnable(prov, cardId, pinTriesRemaining, errorCode, errorMessage, exception));
            }
        }

        // This broadcast carries the tries left and the error details but no card_id extra, so
        // only listeners learn which card failed.
        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 190);
        intent.putExtra("pin_tries_remaining", pinTriesRemaining);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", errorMessage);
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onChangeCardPinSucceeded(final String cardId) {
        WLog.d(this, "**** onChangeCardPinSucceeded cardId=" + cardId);
        // A successful card PIN change triggers a credential replenish for that card. A null
        // anywhere in the lookup chain raises NullPointerException, which is logged, and the
        // listeners and broadcast still go out.
        try {
            Wul.getCardManager().findCardById(cardId).getMcbpCard().replenishCredentials();
        } catch (final NullPointerException npe) {
            WLog.e(this, "Replenish failed: card was null [" + cardId + "]", npe);
        }

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ChangeCardPinSucceededRunnable(prov, cardId));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 180);
        intent.putExtra("card_id", cardId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onChangeWalletMobilePinStarted(String taskId) {
        WLog.d(this, "**** onChangeWalletMobilePinStarted taskId=" + taskId);
        // The wallet PIN task id is stored as a single string, so a later start overwrites the
        // previous id. Card PIN tasks instead use a map with one entry per card.
        WulPreferenceManager.getInstance().setPrefAsString(WulPreferenceManager.Key.WALLET_PIN_TASK_ID, taskId);

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ChangeWalletMobilePinStartedRunnable(prov, taskId));
            }
        }

        // The broadcast carries only event_id; the task id reaches listeners alone.
        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 290);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onChangeWalletPinFailed(int mobilePinTriesRemaining, String errorCode, String errorMessage, Exception exception) {
        WLog.d(this, "**** onChangeWalletPinFailed mobilePinTriesRemaining=" + mobilePinTriesRemaining + " errorCode=" + errorCode + " errorMessage=" + errorMessage);

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                // WalletPinFailedRunnable's run() calls onChangeWalletPinFailed, so listeners see
                // the same change-PIN failure. Set-PIN failures use SetWalletPinFailedRunnable
                // instead.
                handler.post(new WalletPinFailedRunnable(prov, mobilePinTriesRemaining, errorCode, errorMessage, exception));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 230);
        intent.putExtra("pin_tries_remaining", mobilePinTriesRemaining);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", errorMessage);
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onChangeWalletPinSucceeded() {
        WLog.d(this, "**** onChangeWalletPinSucceeded");
        // After a wallet PIN change, every card's credentials are deleted, and then replenishment
        // is requested for all cards. onSetWalletPinSucceeded makes the same two calls in the same
        // order.
        Wul.getCardManager().deleteCredentialsForAllCards();
        Wul.getCardManager().replenishCredentialsForAllCards();

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ChangeWalletPinSucceededRunnable(prov));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 220);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onDeleteCardFailed(final String cardId, final String errorCode, final String errorMessage, final Exception exception) {
        WLog.d(this, "**** onDeleteCardFailed cardId=" + cardId + " errorCode=" + errorCode + " errorMessage=" + errorMessage);
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new DeleteCardFailedRunnable(prov, cardId, errorCode, errorMessage, exception));
            }
        }

        // The failure broadcast has no card_id extra, while the success broadcast in
        // onDeleteCardSucceeded includes one.
        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 170);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", errorMessage);
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onDeleteCardSucceeded(final String cardId) {
        WLog.d(this, "**** onDeleteCardSucceeded cardId=" + cardId);

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new DeleteCardSucceededRunnable(prov, cardId));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 160);
        intent.putExtra("card_id", cardId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onGetSystemHealthFailed(final String errorCode, final String errorMessage, final Exception exception) {
        WLog.d(this, "**** onGetSystemHealthFailed errorCode=" + errorCode + " errorMessage=" + errorMessage);
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new GetSystemHealthFailedRunnable(prov, errorCode, errorMessage, exception));
            }
        }

        // System-health events involve no card, so neither this broadcast nor the success one
        // carries a card_id.
        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 270);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", errorMessage);
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onGetSystemHealthSucceeded() {
        WLog.d(this, "**** onGetSystemHealthSucceeded");

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new GetSystemHealthSucceededRunnable(prov));
            }
        }


        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 260);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onGetTaskStatusFailed(final String errorCode, final String errorMessage, final Exception exception) {
        WLog.d(this, "**** onGetTaskStatusFailed errorCode=" + errorCode + " errorMessage=" + errorMessage);
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new GetTaskStatusFailedRunnable(prov, errorCode, errorMessage, exception));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 330);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", errorMessage);
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onGetTaskStatusSucceeded(String taskStatus) {
        WLog.d(this, "**** onGetTaskStatusSucceeded taskStatus=" + taskStatus);

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new GetTaskStatusSucceededRunnable(prov, taskStatus));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 320);
        // The status string goes to receivers unchanged as task_status, the same value handed to
        // each listener.
        intent.putExtra("task_status", taskStatus);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onProvisionFailed(final String errorCode, final String errorMessage, final Exception exception) {
        WLog.d(this, "**** onProvisionFailed errorCode=" + errorCode + " errorMessage=" + errorMessage);
        // A first provision has no card id, so null is passed. isReProvision false selects event
        // 110 and the three-argument onProvisionFailed on listeners.
        notifyProvisionFailed(null, errorCode, errorMessage, exception, false);

        return true;
    }

    @Override
    public boolean onProvisionSucceeded(final String cardId) {
        WLog.d(this, "**** onProvisionSucceeded cardId=" + cardId);
        // Any profile mismatch makes notifyCardProvisioned throw. So true comes back only when the
        // card passed the check and every notification was queued.
        notifyCardProvisioned(cardId, false);

        return true;
    }

    @Override
    public boolean onReProvisionFailed(final String cardId, final String errorCode, final String errorMessage, final Exception exception) {
        WLog.d(this, "**** onReProvisionFailed errorCode=" + errorCode + " errorMessage=" + errorMessage);
        // Same path as a first-provision failure, but with the card id and isReProvision true,
        // which gives event 115 and onReProvisionFailed on listeners.
        notifyProvisionFailed(cardId, errorCode, errorMessage, exception, true);

        return true;
    }

    @Override
    public boolean onReProvisionStarted(final String cardId) {
        WLog.d(this, "**** onReProvisionStarted cardId=" + cardId);
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ReProvisionStartedRunnable(prov, cardId));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        // The start broadcast carries no card_id extra; only listeners receive the card id.
        intent.putExtra("event_id", 120);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onReProvisionSucceeded(final String cardId) {
        WLog.d(this, "**** onReProvisionSucceeded cardId=" + cardId);
        // Re-provisioned cards go through the same profile check as new ones, and a mismatch
        // throws out of this method.
        notifyCardProvisioned(cardId, true);

        return true;
    }

    @Override
    public boolean onReplenishFailed(final String cardId, final String errorCode, final String errorMessage, final Exception exception) {
        WLog.d(this, "**** onReplenishFailed cardId=" + cardId + " errorCode=" + errorCode + " errorMessage=" + errorMessage);
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ReplenishFailedRunnable(prov, cardId, errorCode, errorMessage, exception));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 150);
        intent.putExtra("card_id", cardId);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", errorMessage);
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onReplenishSucceeded(final String cardId, final int numberOfTransactionCredentials) {
        WLog.d(this, "**** onReplenishSucceeded cardId=" + cardId + " numberOfTransactionCredentials=" + numberOfTransactionCredentials);
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ReplenishSucceededRunnable(prov, cardId, numberOfTransactionCredentials));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 140);
        intent.putExtra("card_id", cardId);
        // The credential count is forwarded unchanged, both to listeners and as
        // number_of_transaction_credentials on the broadcast.
        intent.putExtra("number_of_transaction_credentials", numberOfTransactionCredentials);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onRequestSessionFailed(final String errorCode, final String errorMessage, final Exception exception) {
        WLog.d(this, "**** onRequestSessionFailed errorCode=" + errorCode + " errorMessage=" + errorMessage);
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new RequestSessionFailedRunnable(prov, errorCode, errorMessage, exception));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 350);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", errorMessage);
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onRequestSessionSucceeded() {
        WLog.d(this, "**** onRequestSessionSucceeded");
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new RequestSessionSucceededRunnable(prov));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 340);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onResetCardPinCompleted(String cardId) {
        WLog.d(this, "**** onResetCardPinSucceeded cardId=" + cardId);
        // Removes the card from the stored list of cards with a PIN. ArrayList.remove(Object)
        // drops only the first matching entry and leaves the list unchanged when the card is
        // absent. The list is written back in either case.
        ArrayList<String> cardsWithSetPin = WulPreferenceManager.getInstance().getPrefAsStringArrayList(WulPreferenceManager.Key.CARDS_WITH_PIN);
        cardsWithSetPin.remove(cardId);
        WulPreferenceManager.getInstance().setPrefAsStringArrayList(WulPreferenceManager.Key.CARDS_WITH_PIN, cardsWithSetPin);

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ResetCardPinCompletedRunnable(prov, cardId));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 300);
        intent.putExtra("card_id", cardId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onResetWalletPinCompleted() {
        WLog.d(this, "**** onResetWalletPinSucceeded");
        // A wallet PIN reset deletes every card's credentials and clears HAS_WALLET_PIN. Unlike
        // the set and change success callbacks, it requests no replenishment.
        Wul.getCardManager().deleteCredentialsForAllCards();
        WulPreferenceManager.getInstance().setPrefAsBool(WulPreferenceManager.Key.HAS_WALLET_PIN, false);

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new ResetWalletPinCompletedRunnable(prov));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 310);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onSetCardPinFailed(final String cardId, final int pinTriesRemaining, final String errorCode, final String errorMessage, final Exception exception) {
        WLog.d(this, "**** onSetCardPinFailed cardId=" + cardId + " errorCode=" + errorCode + " errorMessage=" + errorMessage);
        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new SetCardPinFailedRunnable(prov, cardId, pinTriesRemaining, errorCode, errorMessage, exception));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 210);
        intent.putExtra("pin_tries_remaining", pinTriesRemaining);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", errorMessage);
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onSetCardPinSucceeded(final String cardId) {
        WLog.d(this, "**** onSetCardPinSucceeded cardId=" + cardId);
        // The card id is added only when absent, so repeated successes for one card keep a single
        // entry and skip the preference write.
        ArrayList<String> cardsWithSetPin = WulPreferenceManager.getInstance().getPrefAsStringArrayList(WulPreferenceManager.Key.CARDS_WITH_PIN);
        if (!cardsWithSetPin.contains(cardId)) {
            cardsWithSetPin.add(cardId);
            WulPreferenceManager.getInstance().setPrefAsStringArrayList(WulPreferenceManager.Key.CARDS_WITH_PIN, cardsWithSetPin);
        }

        // Same guarded replenish as onChangeCardPinSucceeded: a null in the lookup chain is
        // logged, and the notifications still follow.
        try {
            Wul.getCardManager().findCardById(cardId).getMcbpCard().replenishCredentials();
        } catch (final NullPointerException npe) {
            WLog.e(this, "Replenish failed: card was null [" + cardId + "]", npe);
        }

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new SetCardPinSucceededRunnable(prov, cardId));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 200);
        intent.putExtra("card_id", cardId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onSetWalletPinFailed(final int mobilePinTriesRemaining, final String errorCode, final String errorMessage, final Exception exception) {
        WLog.d(this, "**** onSetWalletPinFailed mobilePinTriesRemaining=" + mobilePinTriesRemaining + " errorCode=" + errorCode + " errorMessage=" + errorMessage);
        // The wallet PIN held by the CDCVM status provider is cleared with null before listeners
        // and receivers hear of the failure.
        WulInstanceManager.getInstance().getWalletCdCvmStatusProvider().updateWalletPin(null);

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                handler.post(new SetWalletPinFailedRunnable(prov, mobilePinTriesRemaining, errorCode, errorMessage, exception));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 250);
        intent.putExtra("pin_tries_remaining", mobilePinTriesRemaining);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", errorMessage);
        intent.putExtra("exception", exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean onSetWalletPinSucceeded() {
        WLog.d(this, "**** onSetWalletPinSucceeded");
        // Same delete-then-replenish pair as onChangeWalletPinSucceeded.
        Wul.getCardManager().deleteCredentialsForAllCards();
        Wul.getCardManager().replenishCredentialsForAllCards();

        synchronized (listeners) {
            for (CardManagerEventListener prov : listeners) {
                // Listeners get WalletPinSucceededRunnable, whose run() calls
                // onSetWalletPinSucceeded. The change-PIN path posts
                // ChangeWalletPinSucceededRunnable instead.
                handler.post(new WalletPinSucceededRunnable(prov));
            }
        }

        Intent intent = new Intent(WalletCardManagerEventReceiver.TAG);
        intent.putExtra("event_id", 240);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }
}
