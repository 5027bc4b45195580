/*
 * Encrypts and decrypts with one AES key in CTR mode without padding, so output length equals
 * input length. Each call builds a fresh Cipher, and both directions take their IV from iv(),
 * which reads it once from the shared preferences under the key id plus "_IV", creates and stores
 * a random one if absent, and then caches it. Decryption only recovers data while the stored IV
 * stays the same as at encryption.
 */
package com.sylatix.mpsdk.cryptoengine;

import android.content.SharedPreferences;

import com.sylatix.mpsdk.utils.log.LogUtils;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import android.support.v4.media.c_2;

/**
 * AES/CTR cipher of one engine key. Its IV is drawn once and kept in the engine's preferences
 * next to the key id, so data encrypted by an earlier instance can still be read.
 */
class CryptoCipher {

    static final LogUtils LOG_UTILS = c_2.d(CryptoCipher.class, "ANDROID_CRYPTO | ");

    final SharedPreferences sharedPreferences;
    /**
     * Null until the first iv() call; package-private and not final, so it can be read or replaced
     * from within the package.
     */
    byte[] cachedBytes;
    private final SecretKey mKey;
    private final String mKeyId;

    CryptoCipher(SecretKey key, String keyId, SharedPreferences sharedPreferences) {
        this.mKey = key;
        this.mKeyId = keyId;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * For key id "k1" the IV entry is "k1_IV".
     */
    String getPreferenceKey() {
        return mKeyId + "_IV";
    }

    byte[] encrypt(byte[] data) throws GeneralSecurityException {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    byte[] decrypt(byte[] data) throws GeneralSecurityException {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        // A decoded IV that is not 16 bytes makes init throw, which is a GeneralSecurityException.
        cipher.init(mode, mKey, new IvParameterSpec(iv()));
        return cipher.doFinal(data);
    }

    /**
     * Synchronized so two threads cannot each create and store a different IV for the same key.
     */
    private synchronized byte[] iv() throws GeneralSecurityException {
        if (cachedBytes == null) {
            String stored = sharedPreferences.getString(getPreferenceKey(), null);
            if (stored == null) {
                cachedBytes = new byte[16];
                new SecureRandom().nextBytes(cachedBytes);
                // Stored as 32 hex characters; commit() writes before the IV is first used.
                sharedPreferences.edit().putString(getPreferenceKey(), new String(Hex.encodeHex(cachedBytes))).commit();
            } else {
                try {
                    cachedBytes = Hex.decodeHex(stored.toCharArray());
                } catch (DecoderException e) {
                    // Invalid hex becomes GeneralSecurityException, so callers handle one checked
                    // exception type.
                    throw new GeneralSecurityException(e);
                }
            }
        }
        return cachedBytes;
    }
}
