/*
 * Fans out each remote communication callback it receives to two listener lists. Every method runs
 * the same steps in the same order: write a trace of the call and its arguments, call the matching
 * method with the unchanged arguments on each entry of listeners in list order, then on each entry
 * of secondaryListeners, then write the end-of-call trace. Observers are registered by adding to
 * the two public lists. Beyond these and the logger the class keeps no state, and every callback
 * returns void, so nothing flows back to the caller that raised the event.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationEventListener;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import android.melon.com.database.entity.NonEmptyIdPredicate;

// Forwards every remote communication event to both listener lists.
public final class ListenerBroadcaster implements RemoteCommunicationEventListener {

    /**
     * Shared by every callback to write the entry trace, the per-argument lines and the closing
     * endLog entry.
     */
    public final LogUtils logger = android.support.v4.media.c_2.d(SecurityServicesImpl.class, "SDK | ");

    /**
     * Primary observers, called before any secondary one for every event, in the order they were
     * added. The list is filled through this public reference; an empty list means no calls, and a
     * listener added twice is called twice per event.
     */
    public final ArrayList<RemoteCommunicationEventListener> listeners = new ArrayList<>();
    /**
     * Second observer group, called only after every entry of listeners has returned. A listener
     * present in both lists receives each event twice.
     */
    public final ArrayList<RemoteCommunicationEventListener> secondaryListeners = new ArrayList<>();

    /**
     * Passes the same DigitizedCard instance and token reference to every listener; only the token
     * reference is handed to the trace.
     */
    @Override
    public void onProvisionSucceeded(DigitizedCard card, String tokenUniqueReference) {
        // The trace is written before any listener runs, so it appears even when a listener later
        // throws.
        logger.debugLog(NonEmptyIdPredicate.beginLogAndConcat(logger, "onProvisionSucceeded", new Object[0], "tokenUniqueReference= ", tokenUniqueReference));

        // A listener that throws ends this method at once: the rest of this list, all of
        // secondaryListeners and the endLog call are skipped, and the exception reaches the
        // caller. The same holds for every callback below.
        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onProvisionSucceeded(card, tokenUniqueReference);
        }

        // A listener that adds to or removes from the list being iterated can make the enhanced
        // for loop throw ConcurrentModificationException, so registration changes belong outside
        // these callbacks.
        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onProvisionSucceeded(card, tokenUniqueReference);
        }

        // Reached only when every listener returned normally.
        logger.endLog("onProvisionSucceeded");
    }

    /**
     * The exception argument is only forwarded, never passed to the trace.
     */
    @Override
    public void onProvisionFailed(String requestId, String errorCode, String errorDescription, Exception e) {
        // logFormatted writes the line it is given and returns its own label joined to its value,
        // so nesting writes one line per field in order. With errorCode E7 and errorDescription
        // timeout, the inner call writes the beginLogAndConcat result and returns "errorCode= E7";
        // the outer call writes that and returns "errorMessage= timeout", which debugLog writes
        // last.
        logger.debugLog(SdkHelpers.logFormatted(
                logger, SdkHelpers.logFormatted(
                        logger, NonEmptyIdPredicate.beginLogAndConcat(logger, "onProvisionFailed", new Object[0], "cardId= ", requestId)
                        , new Object[0], "errorCode= ", errorCode)
                , new Object[0], "errorMessage= ", errorDescription));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onProvisionFailed(requestId, errorCode, errorDescription, e);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onProvisionFailed(requestId, errorCode, errorDescription, e);
        }

        logger.endLog("onProvisionFailed");
    }

    /**
     * The status string is forwarded as received; nothing here parses or checks it.
     */
    @Override

    public void onGetTaskStatusSucceeded(String taskStatus) {
        logger.debugLog(NonEmptyIdPredicate.beginLogAndConcat(logger, "onGetTaskStatusSucceeded", new Object[0], "taskStatus= ", taskStatus));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onGetTaskStatusSucceeded(taskStatus);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onGetTaskStatusSucceeded(taskStatus);
        }

        logger.endLog("onGetTaskStatusSucceeded");
    }

    /**
     * Both error fields are passed to the trace before fan-out; the exception is passed on
     * untouched.
     */
    @Override
    public void onGetTaskStatusFailed(String errorCode, String errorDescription, Exception e) {
        logger.beginLog(NonEmptyIdPredicate.beginLogAndConcat(logger, NonEmptyIdPredicate.beginLogAndConcat(logger, "onGetTaskStatusFailed", new Object[0], "errorCode= ", errorCode)
                , new Object[0], "errorMessage= ", errorDescription));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onGetTaskStatusFailed(errorCode, errorDescription, e);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onGetTaskStatusFailed(errorCode, errorDescription, e);
        }

        logger.endLog("onTaskStatusReceivedFailure");
    }

    /**
     * With no arguments to record, the entry trace holds just the callback name and an empty
     * argument array.
     */
    @Override
    public void onGetSystemHealthSucceeded() {
        logger.beginLog("onGetSystemHealthSucceeded", new Object[0]);

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onGetSystemHealthSucceeded();
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onGetSystemHealthSucceeded();
        }

        logger.endLog("onGetSystemHealthSucceeded");
    }

    /**
     * Same shape as onGetTaskStatusFailed: two error fields traced, then both lists notified with
     * the same three arguments.
     */
    @Override
    public void onGetSystemHealthFailed(String errorCode, String errorDescription, Exception e) {
        logger.beginLog(NonEmptyIdPredicate.beginLogAndConcat(logger,
                NonEmptyIdPredicate.beginLogAndConcat(logger, "onGetSystemHealthFailed", new Object[0],
                        "errorCode= ", errorCode)
                , new Object[0], "errorMessage= ", errorDescription));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onGetSystemHealthFailed(errorCode, errorDescription, e);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onGetSystemHealthFailed(errorCode, errorDescription, e);
        }

        logger.endLog("onGetSystemHealthFailed");
    }

    /**
     * Every listener receives the same singleUseKeys list reference, so if one listener modifies
     * the list, later listeners see the modified list; the keys themselves are not traced.
     */
    @Override
    public void onReplenishSucceeded(String cardId, String requestId, List<SingleUseKey> singleUseKeys) {
        // One logFormatted level: it writes the beginLogAndConcat result, then returns "requestId=
        // " plus requestId, for example "requestId= R1", which debugLog writes.
        logger.debugLog(SdkHelpers.logFormatted(logger, NonEmptyIdPredicate.beginLogAndConcat(logger,
                "onReplenishSucceeded", new Object[0], "cardId= ", cardId)
                , new Object[0], "requestId= ", requestId));
        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onReplenishSucceeded(cardId, requestId, singleUseKeys);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onReplenishSucceeded(cardId, requestId, singleUseKeys);
        }

        logger.endLog("onReplenishSucceeded");
    }

    /**
     * Arguments reach listeners in the received order cardId, requestId, errorCode,
     * errorDescription, exception.
     */
    @Override
    public void onReplenishFailed(String cardId, String requestId, String errorCode, String errorDescription, Exception e) {
        // Three nested logFormatted levels: after the line from the cardId call, the requestId,
        // errorCode and errorMessage pairs are written one per line in that order, each level
        // writing what the level inside returned.
        logger.debugLog(SdkHelpers.logFormatted(
                logger, SdkHelpers.logFormatted(
                        logger, SdkHelpers.logFormatted(
                                logger, NonEmptyIdPredicate.beginLogAndConcat(logger, "onReplenishFailed", new Object[0], "cardId= ", cardId)
                                , new Object[0], "requestId= ", requestId)
                        , new Object[0], "errorCode= ", errorCode)
                , new Object[0], "errorMessage= ", errorDescription));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onReplenishFailed(cardId, requestId, errorCode, errorDescription, e);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onReplenishFailed(cardId, requestId, errorCode, errorDescription, e);
        }

        logger.endLog("onReplenishFailed");

    }

    /**
     * Same layered tracing as onReplenishFailed, ending with the errorMessage pair; the exception
     * is forwarded without being traced.
     */
    @Override
    public void onDeleteCardFailed(String cardId, String requestId, String errorCode, String errorMessage, Exception exception) {
        logger.debugLog(SdkHelpers.logFormatted(logger, SdkHelpers.logFormatted(logger, SdkHelpers.logFormatted(logger, NonEmptyIdPredicate.beginLogAndConcat(logger, "onDeleteCardFailed", new Object[0], "cardId= ", cardId)
                , new Object[0], "requestId= ", requestId)
                , new Object[0], "errorCode= ", errorCode)
                , new Object[0], "errorMessage= ", errorMessage));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onDeleteCardFailed(cardId, requestId, errorCode, errorMessage, exception);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onDeleteCardFailed(cardId, requestId, errorCode, errorMessage, exception);
        }

        logger.endLog("onDeleteCardFailed");

    }

    /**
     * Traces the line from the cardId call and then the requestId pair, as onReplenishSucceeded
     * does, before notifying.
     */
    @Override
    public void onDeleteCardSucceeded(String cardId, String requestId) {
        logger.debugLog(SdkHelpers.logFormatted(logger, NonEmptyIdPredicate.beginLogAndConcat(logger, "onDeleteCardSucceeded", new Object[0], "cardId= ", cardId)
                , new Object[0], "requestId= ", requestId));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onDeleteCardSucceeded(cardId, requestId);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onDeleteCardSucceeded(cardId, requestId);
        }

        logger.endLog("onDeleteCardSucceeded");
    }

    /**
     * Single-argument event: the id is handed to the trace and forwarded unchanged.
     */
    @Override
    public void onReProvisionStarted(String cardId) {
        logger.beginLog(NonEmptyIdPredicate.beginLogAndConcat(logger, "onReProvisionStarted", new Object[0], "cardId= ", cardId));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onReProvisionStarted(cardId);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onReProvisionStarted(cardId);
        }

        logger.endLog("onReProvisionStarted");
    }

    /**
     * Only the id is traced; the card object goes to every listener as the same instance.
     */
    @Override
    public void onReProvisionSucceeded(DigitizedCard card, String cardId) {
        logger.debugLog(NonEmptyIdPredicate.beginLogAndConcat(logger, "onReProvisionSucceeded", new Object[0], "cardId= ", cardId));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onReProvisionSucceeded(card, cardId);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onReProvisionSucceeded(card, cardId);
        }

        logger.endLog("onReProvisionSucceeded");
    }

    /**
     * Forwards the task id, error code, message and exception in the order received; the strings
     * are traced through two logFormatted levels, one line per field.
     */
    @Override
    public void onReProvisionFailed(String taskId, String errorCode, String errorMessage, Exception e) {
        logger.debugLog(SdkHelpers.logFormatted(logger, SdkHelpers.logFormatted(
                logger, NonEmptyIdPredicate.beginLogAndConcat(logger, "onReProvisionFailed", new Object[0],
                        "cardId= ", taskId)
                , new Object[0], "errorCode= ", errorCode)
                , new Object[0], "errorMessage= ", errorMessage));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onReProvisionFailed(taskId, errorCode, errorMessage, e);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onReProvisionFailed(taskId, errorCode, errorMessage, e);
        }

        logger.endLog("onReProvisionFailed");
    }

    /**
     * One-argument success event: id traced, then forwarded to both lists.
     */
    @Override
    public void onSetCardPinSucceeded(String cardId) {
        logger.debugLog(NonEmptyIdPredicate.beginLogAndConcat(logger, "onSetCardPinSucceeded", new Object[0], "cardId= ", cardId));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onSetCardPinSucceeded(cardId);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onSetCardPinSucceeded(cardId);
        }

        logger.endLog("onSetCardPinSucceeded");
    }

    /**
     * pinTriesRemaining is forwarded exactly as received; zero or negative counts get no special
     * handling here.
     */
    @Override
    public void onSetCardPinFailed(String cardId, int pinTriesRemaining, String errorCode, String errorMessage, Exception exception) {
        logger.beginLog("onSetCardPinSucceeded", new Object[0]);
        // The first line is built by plain concatenation, so with pinTriesRemaining 2, errorCode
        // E1 and errorMessage locked the lines written are "pinTriesRemaining= 2", then
        // "errorCode= E1", then "errorMessage= locked".
        logger.debugLog(SdkHelpers.logFormatted(logger, SdkHelpers.logFormatted(
                logger, "pinTriesRemaining= " + pinTriesRemaining, new Object[0],
                "errorCode= ", errorCode)
                , new Object[0], "errorMessage= ", errorMessage));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onSetCardPinFailed(cardId, pinTriesRemaining, errorCode, errorMessage, exception);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onSetCardPinFailed(cardId, pinTriesRemaining, errorCode, errorMessage, exception);
        }

        logger.endLog("onSetCardPinSucceeded");
    }

    /**
     * No-argument event; both lists are called with no data.
     */
    @Override
    public void onSetWalletPinSucceeded() {
        logger.beginLog("onSetWalletPinSucceeded", new Object[0]);

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onSetWalletPinSucceeded();
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onSetWalletPinSucceeded();
        }

        logger.endLog("onSetWalletPinFailed");
    }

    /**
     * The int is traced after "pinTriesRemaining= " and the two strings after "errorCode= " and
     * "errorMessage= ", the same three-line pattern as onSetCardPinFailed; all four arguments
     * reach listeners unchanged.
     */
    @Override
    public void onSetWalletPinFailed(int i, String s, String s1, Exception e) {
        logger.beginLog("onSetWalletPinFailed", new Object[0]);
        logger.debugLog(SdkHelpers.logFormatted(logger, SdkHelpers.logFormatted(
                logger, "pinTriesRemaining= " + i, new Object[0],
                "errorCode= ", s)
                , new Object[0], "errorMessage= ", s1));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onSetWalletPinFailed(i, s, s1, e);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onSetWalletPinFailed(i, s, s1, e);
        }

        logger.endLog("onSetWalletPinFailed");
    }

    /**
     * No arguments, so only the name is traced before both lists are called.
     */
    @Override
    public void onWalletPinReset() {
        logger.beginLog("onWalletPinReset", new Object[0]);

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onWalletPinReset();
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onWalletPinReset();
        }

        logger.endLog("onWalletPinReset");
    }

    /**
     * The card id is the only argument handed to the trace and forwarded.
     */
    @Override
    public void onCardPinReset(String cardId) {
        logger.beginLog(NonEmptyIdPredicate.beginLogAndConcat(logger, "onCardPinReset", new Object[0], "cardId= ", cardId));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onCardPinReset(cardId);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onCardPinReset(cardId);
        }

        logger.endLog("onCardPinReset");
    }

    /**
     * The task id is traced under the "taskId= " label and forwarded unchanged.
     */
    @Override
    public void onChangeWalletMobilePinStarted(String mpaTaskId) {
        logger.beginLog(NonEmptyIdPredicate.beginLogAndConcat(logger, "onChangeWalletMobilePinStarted", new Object[0], "taskId= ", mpaTaskId));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onChangeWalletMobilePinStarted(mpaTaskId);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onChangeWalletMobilePinStarted(mpaTaskId);
        }

        logger.endLog("onChangeWalletMobilePinStarted");
    }

    /**
     * No-argument success event, forwarded to both lists in turn.
     */
    @Override
    public void onChangeWalletPinSucceeded() {
        logger.beginLog("onChangeCardPinFailed", new Object[0]);

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onChangeWalletPinSucceeded();
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onChangeWalletPinSucceeded();
        }

        logger.endLog("onChangeCardPinFailed");
    }

    /**
     * Same three-line trace of tries remaining, error code and message as onSetWalletPinFailed,
     * then the four arguments go to both lists.
     */
    @Override
    public void onChangeWalletPinFailed(int i, String s, String s1, Exception e) {
        logger.beginLog("onChangeCardPinFailed", new Object[0]);
        logger.debugLog(SdkHelpers.logFormatted(logger, SdkHelpers.logFormatted(
                logger, "pinTriesRemaining= " + i, new Object[0],
                "errorCode= ", s)
                , new Object[0], "errorMessage= ", s1));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onChangeWalletPinFailed(i, s, s1, e);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onChangeWalletPinFailed(i, s, s1, e);
        }

        logger.endLog("onChangeCardPinFailed");
    }

    /**
     * The line from the cardId call is written first, then debugLog writes the "taskId= " pair
     * returned by logFormatted.
     */
    @Override
    public void onChangeCardMobilePinStarted(String cardId, String mpaTaskId) {
        logger.debugLog(SdkHelpers.logFormatted(logger, NonEmptyIdPredicate.beginLogAndConcat(logger, "onChangeCardMobilePinStarted", new Object[0], "cardId= ", cardId)
                , new Object[0], "taskId= ", mpaTaskId));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onChangeCardMobilePinStarted(cardId, mpaTaskId);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onChangeCardMobilePinStarted(cardId, mpaTaskId);
        }

        logger.endLog("onChangeCardMobilePinStarted");
    }

    /**
     * Card id traced, then forwarded to both lists.
     */
    @Override
    public void onChangeCardPinSucceeded(String cardId) {
        logger.debugLog(NonEmptyIdPredicate.beginLogAndConcat(logger, "onChangeCardPinSucceeded", new Object[0], "cardId= ", cardId));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onChangeCardPinSucceeded(cardId);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onChangeCardPinSucceeded(cardId);
        }

        logger.endLog("onChangeCardPinSucceeded");
    }

    /**
     * Two debugLog calls: the first is built from the cardId call, the second is the three-line
     * tries, code and message chain, so the id line comes before the failure details.
     */
    @Override
    public void onChangeCardPinFailed(String cardId, int pinTriesRemaining, String errorCode, String errorMessage, Exception exception) {
        logger.debugLog(NonEmptyIdPredicate.beginLogAndConcat(logger, "onChangeCardPinFailed", new Object[0], "cardId= ", cardId));
        logger.debugLog(SdkHelpers.logFormatted(logger, SdkHelpers.logFormatted(
                logger, "pinTriesRemaining= " + pinTriesRemaining, new Object[0],
                "errorCode= ", errorCode)
                , new Object[0], "errorMessage= ", errorMessage));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onChangeCardPinFailed(cardId, pinTriesRemaining, errorCode, errorMessage, exception);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onChangeCardPinFailed(cardId, pinTriesRemaining, errorCode, errorMessage, exception);
        }

        logger.endLog("onChangeCardPinFailed");
    }

    /**
     * Traces the error code and message through one logFormatted level; the exception is forwarded
     * only.
     */
    @Override
    public void onRequestSessionFailed(String errorCode, String errorMessage, Exception e) {
        logger.debugLog(SdkHelpers.logFormatted(logger, NonEmptyIdPredicate.beginLogAndConcat(logger, "onRequestSessionFailed", new Object[0], "errorCode= ", errorCode)
                , new Object[0], "errorMessage= ", errorMessage));

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onRequestSessionFailed(errorCode, errorMessage, e);
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onRequestSessionFailed(errorCode, errorMessage, e);
        }

        logger.endLog("onRequestSessionFailed");
    }

    /**
     * No-argument success event; listeners get it in the same primary-then-secondary order.
     */
    @Override
    public void onRequestSessionSuccess() {
        logger.beginLog("onRequestSessionSuccess", new Object[0]);

        for (RemoteCommunicationEventListener listener : listeners) {
            listener.onRequestSessionSuccess();
        }

        for (RemoteCommunicationEventListener listener : secondaryListeners) {
            listener.onRequestSessionSuccess();
        }

        logger.endLog("onRequestSessionSuccess");
    }
}
