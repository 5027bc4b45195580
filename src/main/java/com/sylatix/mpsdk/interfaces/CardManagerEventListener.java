/*
 * One boolean callback for each outcome of a card manager operation: setting, changing and
 * resetting card and wallet PINs, delete, provision, reprovision, replenish, session request,
 * system health and task status. Failure callbacks carry an error code, a message and an
 * exception. PIN failures also carry the number of tries left.
 */
package com.sylatix.mpsdk.interfaces;


public interface CardManagerEventListener {
    boolean onChangeCardMobilePinStarted(String cardId, String taskId);
    boolean onChangeCardPinFailed(String cardId, int pinTriesRemaining, String errorCode, String errorMessage, Exception exception);
    boolean onChangeCardPinSucceeded(String cardId);
    boolean onChangeWalletMobilePinStarted(String taskId);
    boolean onChangeWalletPinFailed(int mobilePinTriesRemaining, String errorCode, String errorMessage, Exception exception);
    boolean onChangeWalletPinSucceeded();
    boolean onDeleteCardFailed(String cardId, String errorCode, String errorMessage, Exception exception);
    boolean onDeleteCardSucceeded(String cardId);
    boolean onGetSystemHealthFailed(String errorCode, String errorMessage, Exception exception);
    boolean onGetSystemHealthSucceeded();
    boolean onGetTaskStatusFailed(String errorCode, String errorMessage, Exception exception);
    boolean onGetTaskStatusSucceeded(String taskStatus);
    /**
     * No card id is passed on provision failure; onProvisionSucceeded is the first callback that
     * carries one.
     */
    boolean onProvisionFailed(String errorCode, String errorMessage, Exception exception);
    boolean onProvisionSucceeded(String cardId);
    boolean onReProvisionFailed(String cardId, String errorCode, String errorMessage, Exception exception);
    boolean onReProvisionStarted(String cardId);
    boolean onReProvisionSucceeded(String cardId);
    boolean onReplenishFailed(String cardId, String errorCode, String errorMessage, Exception exception);
    /**
     * Replenish success carries a credential count along with the card id.
     */
    boolean onReplenishSucceeded(String cardId, int numberOfTransactionCredentials);
    boolean onRequestSessionFailed(String errorCode, String errorMessage, Exception exception);
    boolean onRequestSessionSucceeded();
    /**
     * The PIN reset callbacks have only a completed form, with no started or failed variant.
     */
    boolean onResetCardPinCompleted(String cardId);
    boolean onResetWalletPinCompleted();
    boolean onSetCardPinFailed(String cardId, int pinTriesRemaining, String errorCode, String errorMessage, Exception exception);
    boolean onSetCardPinSucceeded(String cardId);
    boolean onSetWalletPinFailed(int mobilePinTriesRemaining, String errorCode, String errorMessage, Exception exception);
    boolean onSetWalletPinSucceeded();
}
