/*
 * Tracks one key's id in shared preferences and drives its rollover through the given
 * CryptoKeyOperations. startRollover creates a key and records it under the new-key name; callers
 * then pass old and new ids to rolloverData for each blob; rolloverComplete promotes the new id
 * and deletes the old key, while abandonRollover deletes the new key instead. Ids are strings in
 * preferences and their default-charset bytes through the interface.
 */
package com.sylatix.mpsdk.cryptoengine;

import android.content.SharedPreferences;

import com.sylatix.mpsdk.componentinterface.crypto.KeyLifeCycleManager;

import java.security.GeneralSecurityException;
import java.security.KeyStoreException;

/**
 * Key life cycle over the engine's preferences: the current key id is kept under one name, the
 * key a rollover makes under another until the rollover completes or is abandoned.
 */
final class KeyLifeCycleManagerImpl implements KeyLifeCycleManager {

    private final SharedPreferences mPreferences;
    private final CryptoKeyOperations mOperations;
    private final String mCurrentKeyName;
    private final String mKeyStoreIdentifier;
    private final String mNewKeyName;

    KeyLifeCycleManagerImpl(SharedPreferences preferences, CryptoKeyOperations operations, String currentKeyName,
                            String keyStoreIdentifier, String newKeyName,
                            InputValidationService inputValidationService) {
        mPreferences = preferences;
        mOperations = operations;
        mCurrentKeyName = currentKeyName;
        mKeyStoreIdentifier = keyStoreIdentifier;
        mNewKeyName = newKeyName;
    }

    @Override
    public byte[] getCurrentKeyId() {
        // Within this class the current name is written only by rolloverComplete, so this is null
        // until a rollover has completed.
        String keyId = mPreferences.getString(mCurrentKeyName, null);
        return keyId == null ? null : keyId.getBytes();
    }

    @Override
    public byte[] startRollover() throws GeneralSecurityException {
        // The key is generated before its id is recorded, so a failing generate leaves preferences
        // unchanged.
        String keyId = mOperations.newKeyId();
        mOperations.generate(mKeyStoreIdentifier, keyId);
        mPreferences.edit().putString(mNewKeyName, keyId).commit();
        return keyId.getBytes();
    }

    @Override
    public byte[] rolloverData(byte[] oldKeyId, byte[] newKeyId, byte[] data) throws GeneralSecurityException {
        // Decrypts under the old key and re-encrypts under the new one in the same key store; new
        // String reverses getBytes, so "k1" survives the round trip.
        byte[] plain = mOperations.unencrypt(mKeyStoreIdentifier, new String(oldKeyId), data);
        return mOperations.encrypt(mKeyStoreIdentifier, new String(newKeyId), plain);
    }

    @Override
    public void rolloverComplete() {
        String oldKeyId = mPreferences.getString(mCurrentKeyName, null);
        String newKeyId = mPreferences.getString(mNewKeyName, null);
        // With no rollover pending nothing changes and the current key stays.
        if (newKeyId == null) {
            return;
        }
        // Preferences switch before the old key is deleted, and the delete result is ignored, so a
        // failed delete still leaves the new key current.
        mPreferences.edit().putString(mCurrentKeyName, newKeyId).remove(mNewKeyName).commit();
        delete(oldKeyId);
    }

    @Override
    public void abandonRollover() {
        // With nothing pending delete(null) returns true and the removal changes nothing.
        delete(mPreferences.getString(mNewKeyName, null));
        mPreferences.edit().remove(mNewKeyName).commit();
    }

    @Override
    public boolean wipeKey() {
        boolean deleted = delete(mPreferences.getString(mCurrentKeyName, null));
        // &= does not short-circuit, so the second delete runs even after the first fails; first
        // false and second true give false.
        deleted &= delete(mPreferences.getString(mNewKeyName, null));
        // Both names are removed whatever the deletes returned.
        mPreferences.edit().remove(mCurrentKeyName).remove(mNewKeyName).commit();
        return deleted;
    }

    private boolean delete(String keyId) {
        if (keyId == null) {
            return true;
        }
        try {
            mOperations.delete(keyId);
            return true;
        } catch (KeyStoreException e) {
            return false;
        }
    }
}
