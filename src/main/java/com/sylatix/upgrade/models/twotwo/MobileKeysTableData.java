/*
 * Carries one mobile key row (a keyset id, a key type and raw key bytes), each set and read back
 * unchanged with no validation.
 */
package com.sylatix.upgrade.models.twotwo;

public class MobileKeysTableData {

	private String mobileKeysetId;
	private String mobileKeyType;
	private byte[] mobileKeyValue;

	public String getMobileKeyType() {
		return this.mobileKeyType;
	}

	public byte[] getMobileKeyValue() {
		return this.mobileKeyValue;
	}

	public String getMobileKeysetId() {
		return this.mobileKeysetId;
	}

	public void setMobileKeyType(final String value) {
		this.mobileKeyType = value;
	}

	/**
	 * Stores the given array reference, not a copy.
	 */
	public void setMobileKeyValue(final byte[] value) {
		this.mobileKeyValue = value;
	}

	public void setMobileKeysetId(final String value) {
		this.mobileKeysetId = value;
	}

}
