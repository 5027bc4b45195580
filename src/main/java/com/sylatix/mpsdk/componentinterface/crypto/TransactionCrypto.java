package com.sylatix.mpsdk.componentinterface.crypto;

import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;

import java.security.GeneralSecurityException;

/**
 * Cryptography of a payment transaction: session keys, application cryptograms, signed dynamic data.
 */
public interface TransactionCrypto {

    /** The MD and UMD cryptograms computed for one transaction. */
    interface TransactionCryptograms {
        byte[] getMdCryptogram();

        byte[] getUmdCryptogram();
    }

    TransactionCryptograms buildComputeCcCryptograms(byte[] input, LocalDekEncryptedData encryptedUmdSessionKey, LocalDekEncryptedData encryptedMdSessionKey) throws GeneralSecurityException;

    TransactionCryptograms buildGenerateAcCryptograms(byte[] input, LocalDekEncryptedData umdSessionKeyBytes, LocalDekEncryptedData mdSessionKeyBytes) throws GeneralSecurityException;

    byte[] buildSignedDynamicApplicationData(byte[] ddaHeader, byte[] ddaTrailer, byte[] dadHeader, byte[] applicationData, LocalDekEncryptedData encryptedIdn) throws GeneralSecurityException;

    LocalDekEncryptedData deriveSessionKeyFromSingleUseKey(PinDataProvider deviceUserInput, LocalDekEncryptedData singleUseKey) throws GeneralSecurityException;

    int initIccKey(LocalDekEncryptedData iccKeyEncryptedData) throws GeneralSecurityException;

    /** Encrypts a session key under the local DEK (the credential manager's dummy credentials). */
    LocalDekEncryptedData encryptSessionKey(byte[] sessionKey);

    byte[] sha1(byte[] input);

    byte[] sha256(byte[] input);
}
