/*
 * Wraps a SingleUseKey received in a replenishment so that it reports a locally assigned id and
 * timestamp. The ATC, IDN, session keys, SUK values and setStatus are passed through to the
 * wrapped key, while getHash and getInfo return fixed bytes built from constant strings, not
 * values from that key.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

final class TransactionCredentialKey implements SingleUseKey {

	private final SingleUseKey key;
	private final String credentialId;
	private final String timestamp;

	TransactionCredentialKey(String credentialId, SingleUseKey key, String timestamp){
		this.credentialId = credentialId;
		this.key = key;
		this.timestamp = timestamp;
	}

	@Override
	public int getAtc() {
		return key.getAtc();
	}

	@Override
	public byte[] getHash() {
		// Returns a new array built from the same constant on every call, independent of the
		// wrapped key.
		return ByteArray.of("0000").getBytes();
	}

	@Override
	public String getId() {
		return credentialId;
	}

	@Override
	public byte[] getIdn() {
		return key.getIdn();
	}

	@Override
	public byte[] getInfo() {
		// Also a constant unrelated to the wrapped key, rebuilt on every call.
		return ByteArray.of("56").getBytes();
	}

	@Override
	public byte[] getSessionKeyContactlessMd() {
		return key.getSessionKeyContactlessMd();
	}

	@Override
	public byte[] getSessionKeyContactlessUmd() {
		return key.getSessionKeyContactlessUmd();
	}

	@Override
	public byte[] getSessionKeyRemotePaymentMd() {
		return key.getSessionKeyRemotePaymentMd();
	}

	@Override
	public byte[] getSessionKeyRemotePaymentUmd() {
		return key.getSessionKeyRemotePaymentUmd();
	}

	@Override
	public byte[] getSukContactlessUmd() {
		return key.getSukContactlessUmd();
	}

	@Override
	public byte[] getSukRemotePaymentUmd() {
		return key.getSukRemotePaymentUmd();
	}

	@Override
	public void wipe() {
		// no need to wipe
	}

	@Override
	public String getTimestamp() {
		return timestamp;
	}

	@Override
	public void setStatus(int status) {
		// The status change is forwarded, so it lands on the wrapped key, not on this wrapper.
		key.setStatus(status);
	}

}
