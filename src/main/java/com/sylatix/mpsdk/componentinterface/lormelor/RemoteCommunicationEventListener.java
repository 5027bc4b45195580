/*
 * Receives the outcomes of remote management requests, which return before their results. Most
 * operations have a Succeeded and a Failed callback, the failure carrying an error code, a
 * description and the exception; Started callbacks report a task id before the result arrives.
 * Request ids here match the id the request method returned.
 */
package com.sylatix.mpsdk.componentinterface.lormelor;

import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import java.util.List;

public interface RemoteCommunicationEventListener {
    /**
     * Initial provisioning reports the token unique reference; re-provisioning success reports the
     * card id instead.
     */
    void onProvisionSucceeded(DigitizedCard card, String tokenUniqueReference);
    void onProvisionFailed(String requestId, String errorCode, String errorDescription, Exception e);
    void onGetTaskStatusSucceeded(String taskStatus);
    void onGetTaskStatusFailed(String errorCode, String errorDescription, Exception e);
    void onGetSystemHealthSucceeded();
    void onGetSystemHealthFailed(String errorCode, String errorDescription, Exception e);
    /**
     * Hands over the new single use keys for the card as a list.
     */
    void onReplenishSucceeded(String cardId, String requestId, List<SingleUseKey> singleUseKeys);
    void onReplenishFailed(String cardId, String requestId, String errorCode, String errorDescription, Exception e);
    void onDeleteCardFailed(String cardId, String requestId, String errorCode, String errorMessage, Exception exception);
    void onDeleteCardSucceeded(String cardId, String requestId);
    void onReProvisionStarted(String cardId);
    void onReProvisionSucceeded(DigitizedCard card, String cardId);
    /**
     * Identifies the failure by task id, while the start and success callbacks take a card id.
     */
    void onReProvisionFailed(String taskId, String errorCode, String errorMessage, Exception e);
    void onSetCardPinSucceeded(String cardId);
    void onSetCardPinFailed(String cardId, int pinTriesRemaining, String errorCode, String errorMessage, Exception exception);
    void onSetWalletPinSucceeded();
    void onSetWalletPinFailed(int i, String s, String s1, Exception e);
    void onWalletPinReset();
    void onCardPinReset(String cardId);
    void onChangeWalletMobilePinStarted(String mpaTaskId);
    void onChangeWalletPinSucceeded();
    void onChangeWalletPinFailed(int i, String s, String s1, Exception e);
    void onChangeCardMobilePinStarted(String cardId, String mpaTaskId);
    void onChangeCardPinSucceeded(String cardId);
    void onChangeCardPinFailed(String cardId, int pinTriesRemaining, String errorCode, String errorMessage, Exception exception);
    /**
     * Session callbacks carry no request or card id.
     */
    void onRequestSessionFailed(String errorCode, String errorMessage, Exception e);
    void onRequestSessionSuccess();
}
