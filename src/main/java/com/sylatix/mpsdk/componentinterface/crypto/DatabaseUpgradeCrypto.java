package com.sylatix.mpsdk.componentinterface.crypto;

import com.sylatix.mpsdk.componentinterface.crypto.keys.CustomEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;

import java.security.GeneralSecurityException;

/**
 * Cryptography used when the database is upgraded from an earlier SDK version.
 */
public interface DatabaseUpgradeCrypto {
    byte[] generateMac(byte[] keyId, byte[] input) throws GeneralSecurityException;

    WalletDekEncryptedData encryptWalletData(byte[] walletDataKeyId, CustomEncryptedData cardholder);

    boolean wipeSpecificCryptoParameters();

    /** Re-encrypts upgraded key material under the local DEK. */
    LocalDekEncryptedData encryptDataUsingLocalDekKey(byte[] data) throws GeneralSecurityException;

    /** Re-encrypts upgraded key material under the remote management KEK. */
    RMKekEncryptedData encryptDataUsingRemoteKekKey(byte[] clearBuffer) throws GeneralSecurityException;
}
