/*
 * Base for CardManagerEventListener in which every callback ignores all its arguments, such as
 * card ids, task ids, tries left, error codes, messages and exceptions. The boolean each callback
 * returns is its only output, so a subclass decides that value for the events it overrides and the
 * rest stay false.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

/**
 * A card manager event listener that handles nothing: every event returns false. Listeners extend it
 * and override only the events they act on.
 */
public class MPSdkCardManagerEventListener implements CardManagerEventListener {
    /**
     * The task id of a started card PIN change is dropped here; override to keep it for a later
     * task status query.
     */
    @Override
    public boolean onChangeCardMobilePinStarted(String cardId, String taskId) {
        return false;
    }

    /**
     * Tries left, error code, message and exception are all ignored; a subclass that shows
     * remaining tries must override this.
     */
    @Override
    public boolean onChangeCardPinFailed(String cardId, int pinTriesRemaining, String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    @Override
    public boolean onChangeCardPinSucceeded(String cardId) {
        return false;
    }

    @Override
    public boolean onChangeWalletMobilePinStarted(String taskId) {
        return false;
    }

    @Override
    public boolean onChangeWalletPinFailed(int mobilePinTriesRemaining, String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    @Override
    public boolean onChangeWalletPinSucceeded() {
        return false;
    }

    @Override
    public boolean onDeleteCardFailed(String cardId, String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    @Override
    public boolean onDeleteCardSucceeded(String cardId) {
        return false;
    }

    /**
     * A failed system health check is not acted on; its exception, which may be null or not, is
     * discarded.
     */
    @Override
    public boolean onGetSystemHealthFailed(String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    @Override
    public boolean onGetSystemHealthSucceeded() {
        return false;
    }

    @Override
    public boolean onGetTaskStatusFailed(String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    /**
     * The task status string is dropped unread.
     */
    @Override
    public boolean onGetTaskStatusSucceeded(String taskStatus) {
        return false;
    }

    /**
     * Unlike the reprovision, replenish and delete failures, a provision failure carries no card
     * id, since the card id first appears in onProvisionSucceeded.
     */
    @Override
    public boolean onProvisionFailed(String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    @Override
    public boolean onProvisionSucceeded(String cardId) {
        return false;
    }

    @Override
    public boolean onReProvisionFailed(String cardId, String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    @Override
    public boolean onReProvisionStarted(String cardId) {
        return false;
    }

    @Override
    public boolean onReProvisionSucceeded(String cardId) {
        return false;
    }

    @Override
    public boolean onReplenishFailed(String cardId, String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    /**
     * numberOfTransactionCredentials is not read here; override to track the count.
     */
    @Override
    public boolean onReplenishSucceeded(String cardId, int numberOfTransactionCredentials) {
        return false;
    }

    @Override
    public boolean onRequestSessionFailed(String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    @Override
    public boolean onRequestSessionSucceeded() {
        return false;
    }

    @Override
    public boolean onResetCardPinCompleted(String cardId) {
        return false;
    }

    @Override
    public boolean onResetWalletPinCompleted() {
        return false;
    }

    @Override
    public boolean onSetCardPinFailed(String cardId, int pinTriesRemaining, String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    @Override
    public boolean onSetCardPinSucceeded(String cardId) {
        return false;
    }

    /**
     * Wallet PIN failures report mobilePinTriesRemaining and no card id, unlike the card PIN
     * failures.
     */
    @Override
    public boolean onSetWalletPinFailed(int mobilePinTriesRemaining, String errorCode, String errorMessage, Exception exception) {
        return false;
    }

    @Override
    public boolean onSetWalletPinSucceeded() {
        return false;
    }
}
