package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentNotSupportedException;
import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.mpsdk.componentinterface.database.TransactionLog;
import com.sylatix.mpsdk.componentinterface.database.exception.InvalidInput;

/**
 * TransactionCardSession interface.
 */
public interface TransactionCardSession extends Card {
    /**
     * Cache Credentials For Transaction.
     */
    void cacheCredentialsForTransaction();

    /**
     * Enforce Credential Replenishment Policy.
     */
    void enforceCredentialReplenishmentPolicy();

    /**
     * Add TransactionLog.
     * @param pLog TransactionLog.
     * @throws InvalidInput InvalidInput.
     */
    void addTransactionLog(TransactionLog pLog) throws InvalidInput;

    /**
     * Get Next Available SingleUseKey.
     * @return SinleUseKey.
     */
    SingleUseKey getNextAvailableSingleUseKey();

    /**
     * Update TransactionCredential Status.
     * @param pAtc Atc.
     * @param pStatus Status.
     */
    void updateTransactionCredentialStatus(int pAtc, SingleUseKeyStatus.Status pStatus);

    /**
     * Handle processing card emulation APDU.
     * @param pApduCommand the APDU command
     * @return the APDU response
     * @throws ContactlessPaymentNotSupportedException if Contactless Payment is not supported
     */
    byte[] processApdu(byte[] pApduCommand) throws ContactlessPaymentNotSupportedException;
}
