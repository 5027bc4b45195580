/*
 * Storage data goes in through encryptDataForStorage and back out through
 * unencryptStoredDataForUse as DstDekEncryptedData, so storage ciphertext cannot be passed where
 * another key's data is expected; generateMac and isMacValid form the record integrity pair.
 */
package com.sylatix.mpsdk.componentinterface.crypto;

import com.sylatix.mpsdk.componentinterface.crypto.keys.DstDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;

import java.security.GeneralSecurityException;

/**
 * Cryptography of the SDK's database: storage encryption and record MACs.
 */
public interface DatabaseCrypto {
    DstDekEncryptedData encryptDataForStorage(byte[] data) throws GeneralSecurityException;

    byte[] unencryptStoredDataForUse(DstDekEncryptedData storedData) throws GeneralSecurityException;

    /**
     * Returns LocalDekEncryptedData, the type TransactionCrypto takes for session keys and the
     * IDN, rather than storage ciphertext.
     */
    LocalDekEncryptedData encryptDataUsingLocalDekKey(byte[] data) throws GeneralSecurityException;

    byte[] generateMac(byte[] input) throws GeneralSecurityException;

    boolean isMacValid(byte[] input, byte[] mac) throws GeneralSecurityException;
}
