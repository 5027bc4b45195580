/*
 * Holds one transaction log row: a log id, a transaction id, a timestamp string, raw transaction
 * bytes and the owning card id, each stored as given by its setter.
 */
package com.sylatix.upgrade.models.twotwo;

public class TransactionLogsTableData {

	private String transactionLogId;
	private String transactionId;
	private String timestamp;
	/**
	 * Kept by reference, so changing the array after setTransactionData also changes this object's
	 * data.
	 */
	private byte[] transactionData;
	private String cardId;

	public String getCardId() {
		return this.cardId;
	}

	public String getTimestamp() {
		return this.timestamp;
	}

	public byte[] getTransactionData() {
		return this.transactionData;
	}

	public String getTransactionId() {
		return this.transactionId;
	}

	public void setCardId(final String value) {
		this.cardId = value;
	}

	public void setTimestamp(final String value) {
		this.timestamp = value;
	}

	public void setTransactionData(final byte[] value) {
		this.transactionData = value;
	}

	public void setTransactionId(final String value) {
		this.transactionId = value;
	}

	public void setTransactionLogId(final String value) {
		this.transactionLogId = value;
	}

}
