/*
 * Pairs a card id with a wallet byte array that is stored and returned by reference.
 */
package com.sylatix.upgrade.models.twotwo;

public class WalletTableData {

	private String cardId;
	private byte[] walletData;

	public String getCardId() {
		return this.cardId;
	}

	public byte[] getWalletData() {
		return this.walletData;
	}

	public void setCardId(final String value) {
		this.cardId = value;
	}

	public void setWalletData(final byte[] value) {
		this.walletData = value;
	}

}
