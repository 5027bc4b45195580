/*
 * Re-encrypts each upgraded transaction credential's four single-use and session keys and its IDN
 * with the local DEK through the supplied crypto, and wraps the results in read-only SingleUseKey
 * objects. Output entries line up by index with the input list. ATC, card id, info and hash are
 * copied in unencrypted.
 */
package com.sylatix.upgrade.builder;

import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.componentinterface.crypto.DatabaseUpgradeCrypto;
import com.sylatix.upgrade.models.V110TransactionCredential;
import com.sylatix.upgrade.utils.DatabaseUtils;

import java.security.GeneralSecurityException;
import java.util.List;

public class TransactionCredentailsBuilderEncrypted {

	public static SingleUseKey[] exchangeTransactionCredentialEncryption(List<V110TransactionCredential> transactionCredentialList, DatabaseUpgradeCrypto crypto) throws GeneralSecurityException {
		// An empty list gives an empty array; otherwise each input index fills the same output
		// index.
		SingleUseKey[] singleUseKeys = new SingleUseKey[transactionCredentialList.size()];
		for(int i = 0;i<transactionCredentialList.size();i++) {
			// A GeneralSecurityException from encrypting any of these four keys propagates to the
			// caller and aborts the whole batch.
			final byte[] encryptedContactlessMdSessionKey = crypto.encryptDataUsingLocalDekKey(transactionCredentialList.get(i).getSukClMd()).getEncryptedData();
			final byte[] encryptedContactlessUmdSingleUseKey = crypto.encryptDataUsingLocalDekKey(transactionCredentialList.get(i).getSukClUmd()).getEncryptedData();
			final byte[] encryptedDsrpMdSessionKey = crypto.encryptDataUsingLocalDekKey(transactionCredentialList.get(i).getSukRpMd()).getEncryptedData();
			final byte[] encryptedDsrpUmdSingleUseKey = crypto.encryptDataUsingLocalDekKey(transactionCredentialList.get(i).getSukRpUmd()).getEncryptedData();
			// The ATC bytes become a hex string that is parsed as base 16, so "012C" gives 300. A
			// hex value above 7FFFFFFF makes parseInt throw NumberFormatException.
			final int atc = Integer.parseInt(DatabaseUtils.byteArrayToHexString(transactionCredentialList.get(i).getAtc()), 16);
			final String id = transactionCredentialList.get(i).getCardId();
			final byte[] sukInfo = transactionCredentialList.get(i).getSukInfo();
			final byte[] hash = transactionCredentialList.get(i).getHash();
			final byte[] encryptedIdn;
			// Only encryption failures are caught here and turned into IllegalArgumentException. A
			// length error from getFormattedIdn is already an IllegalArgumentException and passes
			// through.
			try {
				encryptedIdn = crypto.encryptDataUsingLocalDekKey(getFormattedIdn(transactionCredentialList.get(i).getIdn())).getEncryptedData();
			}catch(GeneralSecurityException e) {
				throw new IllegalArgumentException("Invalid IDN");
			}

			singleUseKeys[i] = new SingleUseKey() {
				@Override
				public byte[] getSessionKeyContactlessMd() {
					return encryptedContactlessMdSessionKey;
				}

				@Override
				public byte[] getSukContactlessUmd() {
					return encryptedContactlessUmdSingleUseKey;
				}

				@Override
				public byte[] getSessionKeyRemotePaymentMd() {
					return encryptedDsrpMdSessionKey;
				}

				@Override
				public byte[] getSukRemotePaymentUmd() {
					return encryptedDsrpUmdSingleUseKey;
				}

				// Only the UMD single-use keys are carried, so both UMD session-key getters report
				// null.
				@Override
				public byte[] getSessionKeyContactlessUmd() {
					return null;
				}

				@Override
				public byte[] getSessionKeyRemotePaymentUmd() {
					return null;
				}

				@Override
				public byte[] getIdn() {
					return encryptedIdn;
				}

				@Override
				public int getAtc() {
					return atc;
				}

				@Override
				public byte[] getHash() {
					return hash;
				}

				@Override
				public String getId() {
					return id;
				}

				@Override
				public byte[] getInfo() {
					return sukInfo;
				}

				@Override
				public String getTimestamp() {
					return null;
				}

				// wipe and setStatus do nothing, and the encrypted arrays stay held by this
				// object.
				@Override
				public void wipe() {

				}

				@Override
				public void setStatus(int status) {

				}
			};
		}
		return singleUseKeys;
	}

	/**
	 * Normalises the IDN to 8 bytes. An 8-byte IDN is returned as it is, and a 16-byte IDN is
	 * reduced to its bytes 8 through 15. A null IDN, or any other length, throws
	 * IllegalArgumentException.
	 */
	private static byte[] getFormattedIdn(byte[] idn) {
		if (idn != null && idn.length == 16) {
			// if IDN is 16 bytes then use its last 8 bytes
			byte[] newIdn = new byte[8];
			System.arraycopy(idn, 8, newIdn, 0, 8);
			return newIdn;
		} else if (idn == null || idn.length != 8) {
			throw new IllegalArgumentException("Invalid IDN");
		}

		return idn;
	}

}
