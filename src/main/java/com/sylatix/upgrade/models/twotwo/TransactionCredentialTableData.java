/*
 * Holds one transaction credential row: a credential id, the card id it belongs to, a timestamp
 * kept as an unparsed string, two int fields and the serialized credential bytes. Every setter
 * stores its value as given and every getter returns it unchanged.
 */
package com.sylatix.upgrade.models.twotwo;

public class TransactionCredentialTableData {

	private String transactionCredentialId;
	private String cardId;
	private String timeStamp;
	/**
	 * Both int fields read as 0 until their setters are called, because Java starts unset int
	 * fields at zero.
	 */
	private int atc;
	private int transactionCredentialStatus;
	private byte[] serializedTransactionCredential;

	public int getAtc() {
		return this.atc;
	}

	public String getCardId() {
		return this.cardId;
	}

	public byte[] getSerializedTransactionCredential() {
		return this.serializedTransactionCredential;
	}

	public String getTimeStamp() {
		return this.timeStamp;
	}

	public String getTransactionCredentialId() {
		return this.transactionCredentialId;
	}

	public int getTransactionCredentialStatus() {
		return this.transactionCredentialStatus;
	}

	public void setAtc(final int value) {
		this.atc = value;
	}

	public void setCardId(final String value) {
		this.cardId = value;
	}

	public void setSerializedTransactionCredential(final byte[] value) {
		this.serializedTransactionCredential = value;
	}

	public void setTimeStamp(final String value) {
		this.timeStamp = value;
	}

	public void setTransactionCredentialId(final String value) {
		this.transactionCredentialId = value;
	}

	public void setTransactionCredentialStatus(final int value) {
		this.transactionCredentialStatus = value;
	}

}
