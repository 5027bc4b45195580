package com.sylatix.mpsdk.componentinterface.crypto;

import java.security.GeneralSecurityException;
import java.security.KeyStoreException;

/**
 * Life cycle of one of the SDK's stored keys: create, use, roll over and delete.
 */
public interface KeyLifeCycleManager {
    byte[] unencrypt(String keyStoreIdentifier, String keyId, byte[] input) throws GeneralSecurityException;

    void generate(String keyStoreIdentifier, String keyId) throws GeneralSecurityException;

    String newKeyId();

    void delete(String keyStoreIdentifier) throws KeyStoreException;

    byte[] encrypt(String keyStoreIdentifier, String keyId, byte[] input) throws GeneralSecurityException;
}
