/*
 * Holds one card profile row as plain fields (version, state and card id as strings, plus raw
 * profile bytes), which the setters store as given and the getters return without checks or
 * conversion.
 */
package com.sylatix.upgrade.models.twotwo;

public class CardProfileTableData {

	private String cardProfileVersion;
	private String cardState;
	private String cardId;
	private byte[] cardProfileData;

	public String getCardId() {
		return this.cardId;
	}

	public byte[] getCardProfileData() {
		return this.cardProfileData;
	}

	public String getCardProfileVersion() {
		return this.cardProfileVersion;
	}

	public String getCardState() {
		return this.cardState;
	}

	public void setCardId(final String value) {
		this.cardId = value;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so later changes to it show through
	 * getCardProfileData.
	 */
	public void setCardProfileData(final byte[] value) {
		this.cardProfileData = value;
	}

	public void setCardProfileVersion(final String value) {
		this.cardProfileVersion = value;
	}

	public void setCardState(final String value) {
		this.cardState = value;
	}

}
