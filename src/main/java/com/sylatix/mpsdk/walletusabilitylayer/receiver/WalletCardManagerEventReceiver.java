package com.sylatix.mpsdk.walletusabilitylayer.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.sylatix.mpsdk.walletusabilitylayer.api.Wul;
import com.sylatix.mpsdk.walletusabilitylayer.model.WulCard;

/**
 * Receiver for card management events sent by the SDK for completed card management-related actions.
 * <p/>
 * In order to receive events, one has to extend this class and override the event methods.
 */
public abstract class WalletCardManagerEventReceiver extends WulBroadcastReceiver {

    /**
     * Every subclass passes this base-class name to the superclass, not its own name.
     */
    public static final String TAG = WalletCardManagerEventReceiver.class.getSimpleName();

    public WalletCardManagerEventReceiver() {
        super(TAG);
    }

    /**
     * Informs that a local mismatch between card profile configuration details is detected.
     *
     * @param cardId The card ID in question.
     * @param error  Human-readable error message.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onCardProfileConfigurationMismatch(@Nullable String cardId, @Nullable String error) {
        // onReceive never reads the boolean returned by any hook, so returning true from an
        // override does not change dispatch. cardId is passed as received, even when no card was
        // found for it.
        return false;
    }

    /**
     * Informs about start of card PIN change flow.
     *
     * @param card Card.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onChangeCardMobilePinStarted(@Nullable WulCard card) {
        return false;
    }

    /**
     * Informs about completed card PIN change operation, failed at least partially.
     *
     * @param card                  Card.
     * @param numberOfRemainingTries Number of remaining PIN tries.
     * @param errorCode             Code indicating a reason of failure.
     * @param errorMessage          Human-readable error message.
     * @param cause                 Additional details related with failure cause.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onChangeCardPinFailed(@Nullable WulCard card,
                                         int numberOfRemainingTries,
                                         @Nullable String errorCode,
                                         @Nullable String errorMessage,
                                         @Nullable Exception cause) {
        // numberOfRemainingTries is 0 when the PIN_TRIES_REMAINING extra is missing, so 0 can mean
        // either no tries left or not reported.
        return false;
    }

    /**
     * Informs about a completed card PIN change operation, successful completely.
     *
     * @param card Card.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onChangeCardPinSucceeded(@Nullable WulCard card) {
        return false;
    }

    /**
     * Informs about the start of wallet PIN change flow.
     *
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onChangeWalletMobilePinStarted() {
        return false;
    }

    /**
     * Informs about completed wallet PIN change operation, failed at least partially.
     *
     * @param numberOfRemainingTries Number of remaining PIN tries.
     * @param errorCode             Code indicating a reason of failure.
     * @param errorMessage          Human-readable error message.
     * @param cause                 Additional details related with failure cause.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onChangeWalletPinFailed(int numberOfRemainingTries,
                                           @Nullable String errorCode,
                                           @Nullable String errorMessage,
                                           @Nullable Exception cause) {
        return false;
    }

    /**
     * Informs about a completed wallet PIN change operation, successful completely.
     *
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onChangeWalletPinSucceeded() {
        return false;
    }

    /**
     * Informs about completed card deletion operation, failed at least partially.
     *
     * @param card         Card.
     * @param errorCode    Code indicating a reason of failure.
     * @param errorMessage Human-readable error message.
     * @param cause        Additional details related with failure cause.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onDeleteCardFailed(@Nullable WulCard card,
                                      @Nullable String errorCode,
                                      @Nullable String errorMessage,
                                      @Nullable Exception cause) {
        return false;
    }

    /**
     * Informs about a completed card deletion operation, successful completely.
     *
     * @param cardId Card ID.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onDeleteCardSucceeded(@Nullable String cardId) {
        // Receives the raw ID rather than a WulCard, so it is called with the ID even when the
        // lookup in onReceive found no card.
        return false;
    }

    /**
     * Informs about a completed system health check, failed at least partially.
     *
     * @param errorCode    Code indicating a reason of failure.
     * @param errorMessage Human-readable error message.
     * @param cause        Additional details related with failure cause.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onGetSystemHealthFailed(@Nullable String errorCode,
                                           @Nullable String errorMessage,
                                           @Nullable Exception cause) {
        return false;
    }

    /**
     * Informs about completed system health check operation, successful completely.
     *
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onGetSystemHealthSucceeded() {
        return false;
    }

    /**
     * Informs about completed task status check operation, failed at least partially.
     *
     * @param errorCode    Code indicating a reason of failure.
     * @param errorMessage Human-readable error message.
     * @param cause        Additional details related with failure cause.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onGetTaskStatusFailed(@Nullable String errorCode,
                                         @Nullable String errorMessage,
                                         @Nullable Exception cause) {
        return false;
    }

    /**
     * Informs about a completed task status check operation, successful completely.
     *
     * @param taskStatus Task status.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onGetTaskStatusSucceeded(@Nullable String taskStatus) {
        return false;
    }

    /**
     * Informs about completed card provisioning operation, failed at least partially.
     *
     * @param errorCode    Code indicating a reason of failure.
     * @param errorMessage Human-readable error message.
     * @param cause        Additional details related with failure cause.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onProvisionFailed(@Nullable String errorCode,
                                     @Nullable String errorMessage,
                                     @Nullable Exception cause) {
        return false;
    }

    /**
     * Informs about a completed card provisioning operation, successful completely.
     *
     * @param card Card.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onProvisionSucceeded(@Nullable WulCard card) {
        return false;
    }

    /**
     * Informs about a completed card reProvisioning failed operation.
     *
     * @param cardId       Card id.
     * @param errorCode    Code indicating a reason of failure.
     * @param errorMessage Human-readable error message.
     * @param cause        Additional details related with failure cause.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onReProvisionFailed(@Nullable String cardId,
                                       @Nullable String errorCode,
                                       @Nullable String errorMessage,
                                       @Nullable Exception cause) {
        return false;
    }

    /**
     * Informs about a start of card reProvisioning operation.
     *
     * @param cardId Card id.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onReProvisionStarted(@Nullable String cardId) {
        // Gets the raw ID, which is passed whether or not the card lookup found anything.
        return false;
    }

    /**
     * Informs about a completed card reProvisioning success operation.
     *
     * @param card Card.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onReProvisionSucceeded(@Nullable WulCard card) {
        return false;
    }

    /**
     * Informs about a completed replenish operation that failed. card is null when the intent had
     * no CARD_ID, and absent error extras arrive as null. Returns false; onReceive does not read
     * the result.
     */
    public boolean onReplenishFailed(@Nullable WulCard card,
                                     @Nullable String errorCode,
                                     @Nullable String errorMessage,
                                     @Nullable Exception cause) {
        return false;
    }

    /**
     * numberOfTransactionCredentials is 0 when the NUMBER_OF_TRANSACTION_CREDENTIALS extra is
     * missing, the same as an explicit zero.
     */
    public boolean onReplenishSucceeded(@Nullable WulCard card, int numberOfTransactionCredentials) {
        return false;
    }

    /**
     * Informs that session request has failed.
     *
     * @param errorCode    Error code that may help identifying the cause of the problem.
     * @param errorMessage Human-readable error message.
     * @param cause        Additional details related with failure cause.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onRequestSessionFailed(@Nullable String errorCode,
                                          @Nullable String errorMessage,
                                          @Nullable Exception cause) {
        return false;
    }

    /**
     * Informs that session request has successfully completed.
     *
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onRequestSessionSucceeded() {
        return false;
    }

    /**
     * Informs about completed card PIN reset operation, successful completely.
     *
     * @param card Card.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onResetCardPinCompleted(@Nullable WulCard card) {
        return false;
    }

    /**
     * Informs about completed wallet PIN reset operation, successful completely.
     *
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onResetWalletPinCompleted() {
        return false;
    }

    /**
     * Informs about a completed card PIN setting operation that failed. numberOfRemainingTries is
     * 0 when PIN_TRIES_REMAINING is absent. Returns false; onReceive does not read the result.
     */
    public boolean onSetCardPinFailed(@Nullable WulCard card,
                                      int numberOfRemainingTries,
                                      @Nullable String errorCode,
                                      @Nullable String errorMessage,
                                      @Nullable Exception cause) {
        return false;
    }

    /**
     * Informs about a completed card PIN setting operation, successful completely.
     *
     * @param card Card.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onSetCardPinSucceeded(@Nullable WulCard card) {
        return false;
    }

    /**
     * Informs about a completed wallet PIN setting operation, failed at least partially.
     *
     * @param numberOfRemainingTries Number of remaining PIN tries.
     * @param errorCode             Code indicating a reason of failure.
     * @param errorMessage          Human-readable error message.
     * @param cause                 Additional details related with failure cause.
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onSetWalletPinFailed(int numberOfRemainingTries,
                                        @Nullable String errorCode,
                                        @Nullable String errorMessage,
                                        @Nullable Exception cause) {
        return false;
    }

    /**
     * Informs about a completed wallet PIN setting operation, successful completely.
     *
     * @return Value indicating whether an activity implements the event. Returns always false.
     */
    public boolean onSetWalletPinSucceeded() {
        return false;
    }

    /**
     * Converts received intent into corresponding event-specific method call.
     *
     * @param context Context in which the receiver is running.
     * @param intent  Intent representing the current domain event.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {

        // This method is final, so subclasses react only through the hooks, and this superclass
        // call always runs before any extra is read.
        super.onReceive(context, intent);

        // A missing EVENT_ID yields 0, which matches no case, so no hook is called.
        final int eventId = intent.getIntExtra(WalletIntent.EVENT_ID, 0);

        String cardId = null;
        WulCard card = null;

        // cardId and card are both null unless CARD_ID is present, so every card hook must
        // tolerate null.
        if (intent.hasExtra(WalletIntent.CARD_ID)) {

            cardId = intent.getStringExtra(WalletIntent.CARD_ID);
            // The lookup runs for every event carrying CARD_ID, including those whose hook takes
            // only cardId.
            card = Wul.getCardManager().findCardById(cardId);

        }

        switch (eventId) {
            case WalletIntent.EVENT_CARD_PROVISION_COMPLETED:
                onProvisionSucceeded(card);
                break;

            case WalletIntent.EVENT_CARD_RE_PROVISION_STARTED:
                onReProvisionStarted(cardId);
                break;

            case WalletIntent.EVENT_CARD_RE_PROVISION_COMPLETED:
                onReProvisionSucceeded(card);
                break;

            case WalletIntent.EVENT_CARD_PROVISION_FAILED:
                // A value under EXCEPTION must be an Exception, or the cast throws. Absent extras
                // give null for all three arguments, and the same holds for every failure case
                // below.
                onProvisionFailed(intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_CARD_RE_PROVISION_FAILED:
                onReProvisionFailed(cardId,
                        intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_REPLENISH_COMPLETED:
                // Defaults to 0 when the credential count extra is missing.
                onReplenishSucceeded(card, intent.getIntExtra(WalletIntent.NUMBER_OF_TRANSACTION_CREDENTIALS, 0));
                break;

            case WalletIntent.EVENT_REPLENISH_FAILED:
                onReplenishFailed(card,
                        intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_CARD_DELETE_COMPLETED:
                onDeleteCardSucceeded(cardId);
                break;

            case WalletIntent.EVENT_CARD_DELETE_FAILED:
                onDeleteCardFailed(card,
                        intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_CARD_PIN_CHANGE_COMPLETED:
                onChangeCardPinSucceeded(card);
                break;

            case WalletIntent.EVENT_CARD_PIN_CHANGE_FAILED:
                // PIN tries default to 0 when PIN_TRIES_REMAINING is missing, here and in the
                // other PIN failure cases.
                onChangeCardPinFailed(card,
                        intent.getIntExtra(WalletIntent.PIN_TRIES_REMAINING, 0),
                        intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_CARD_PIN_RESET_COMPLETED:
                onResetCardPinCompleted(card);
                break;

            case WalletIntent.EVENT_CARD_PIN_SET_COMPLETED:
                onSetCardPinSucceeded(card);
                break;

            case WalletIntent.EVENT_CARD_PIN_SET_FAILED:
                onSetCardPinFailed(card,
                        intent.getIntExtra(WalletIntent.PIN_TRIES_REMAINING, 0),
                        intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_WALLET_PIN_CHANGE_COMPLETED:
                onChangeWalletPinSucceeded();
                break;

            case WalletIntent.EVENT_WALLET_PIN_CHANGE_FAILED:
                onChangeWalletPinFailed(intent.getIntExtra(WalletIntent.PIN_TRIES_REMAINING, 0),
                        intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_WALLET_PIN_RESET_COMPLETED:
                onResetWalletPinCompleted();
                break;

            case WalletIntent.EVENT_WALLET_PIN_SET_COMPLETED:
                onSetWalletPinSucceeded();
                break;

            case WalletIntent.EVENT_WALLET_PIN_SET_FAILED:
                onSetWalletPinFailed(intent.getIntExtra(WalletIntent.PIN_TRIES_REMAINING, 0),
                        intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_SYSTEM_HEALTH_COMPLETED:
                onGetSystemHealthSucceeded();
                break;

            case WalletIntent.EVENT_SYSTEM_HEALTH_FAILED:
                onGetSystemHealthFailed(intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_CARD_PIN_CHANGE_STARTED:
                onChangeCardMobilePinStarted(card);
                break;

            case WalletIntent.EVENT_WALLET_PIN_CHANGE_STARTED:
                onChangeWalletMobilePinStarted();
                break;

            case WalletIntent.EVENT_TASK_STATUS_COMPLETED:
                // taskStatus is null when the TASK_STATUS extra is missing.
                onGetTaskStatusSucceeded(intent.getStringExtra(WalletIntent.TASK_STATUS));
                break;

            case WalletIntent.EVENT_TASK_STATUS_FAILED:
                onGetTaskStatusFailed(intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_REQUEST_SESSION_COMPLETED:
                onRequestSessionSucceeded();
                break;

            case WalletIntent.EVENT_REQUEST_SESSION_FAILED:
                onRequestSessionFailed(intent.getStringExtra(WalletIntent.ERROR_CODE),
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE),
                        (Exception) intent.getSerializableExtra(WalletIntent.EXCEPTION));
                break;

            case WalletIntent.EVENT_CARD_PROFILE_CONFIGURATION_MISMATCH:
                // Only the message is forwarded; ERROR_CODE and EXCEPTION are not read for this
                // event.
                onCardProfileConfigurationMismatch(
                        cardId,
                        intent.getStringExtra(WalletIntent.ERROR_MESSAGE));
                break;
        }
    }
}
