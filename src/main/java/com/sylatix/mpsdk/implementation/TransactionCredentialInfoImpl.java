/*
 * Immutable record that carries one freshly replenished credential into
 * wipeOldAndSaveNewTransactionCredentialsForCardId. It holds the card id, the generated credential
 * id, the wrapped key and a timestamp, and it always reports UNUSED_ACTIVE as its status.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.mpsdk.componentinterface.database.TransactionCredentialInfo;

final class TransactionCredentialInfoImpl implements TransactionCredentialInfo {

    private final String transactionCredentialId;
    private final String cardId;
    private final SingleUseKey key;
    private final String timeStamp;

    TransactionCredentialInfoImpl(String cardId, String transactionCredentialId, SingleUseKey key, String timeStamp) {
	this.cardId = cardId;
	this.transactionCredentialId = transactionCredentialId;
	this.key = key;
	this.timeStamp = timeStamp;
    }

	@Override
	public int getAtc() {
		return key.getAtc();
	}

	@Override
    public String getCardId() {
	return this.cardId;
    }

    @Override
    public byte[] getSerializedTransactionCredential() {
	   // Serializes the key again on each call instead of storing the bytes.
	   return SingleUseKeyImpl.serialize(key);
    }

    @Override
    public String getTimeStamp() {
    	return timeStamp;
    }

    @Override
    public String getTransactionCredentialId() {
	return this.transactionCredentialId;
    }

    @Override
    public int getTransactionCredentialStatus() {
	// Fixed value: a credential saved through this record always starts as unused active, whatever
	// the key's own status.
	return SingleUseKeyStatus.Status.UNUSED_ACTIVE.getValue();
    }
}
