package com.sylatix.mpsdk.cryptoengine;

import java.security.GeneralSecurityException;
import java.security.KeyStoreException;

/**
 * The engine's operations on one kind of stored key, which a key life cycle manager drives.
 */
interface CryptoKeyOperations {
    byte[] unencrypt(String keyStoreIdentifier, String keyId, byte[] input) throws GeneralSecurityException;

    void generate(String keyStoreIdentifier, String keyId) throws GeneralSecurityException;

    String newKeyId();

    void delete(String keyStoreIdentifier) throws KeyStoreException;

    byte[] encrypt(String keyStoreIdentifier, String keyId, byte[] input) throws GeneralSecurityException;
}
