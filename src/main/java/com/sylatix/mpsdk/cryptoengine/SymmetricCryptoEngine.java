/*
 * Keeps each key directly in the Android key store under its keyId; the keyStoreAlias arguments
 * are only logged. generateKey creates an AES key for counter mode and caches it with a
 * CryptoCipher, which encryptData and unencryptData then use. generateMacKey imports random bytes
 * as an HMAC key and caches only the key, which macData reads from that cache. Encryption and
 * decryption failures are logged and returned as null instead of thrown. Wiping clears the
 * persisted entries and byte buffers of the cached ciphers.
 */
package com.sylatix.mpsdk.cryptoengine;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import logging.AppLogger;

import com.sylatix.mpsdk.componentinterface.SecurityIncidentService;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import android.support.v4.media.b_2;
import android.support.v4.media.c_2;

public class SymmetricCryptoEngine extends McbpCryptoEngine {

    /**
     * HmacSHA512 gives a 64-byte tag, and the same name labels the imported MAC key bytes.
     */
    private final String MAC_ALGORITHM = "HmacSHA512";
    private final String PREF_IV = "IV";
    LogUtils mLogUtils = c_2.d(SymmetricCryptoEngine.class, "ANDROID_CRYPTO | ");

    public SymmetricCryptoEngine(final Context context, final
    InputValidationService inputValidationService) throws GeneralSecurityException, IOException {
        super(context, inputValidationService);
        initializeSymmetricEngine();
    }

    public SymmetricCryptoEngine(final Context context, final
    InputValidationService inputValidationService, final SecurityIncidentService
        securityIncidentService) throws GeneralSecurityException, IOException {
        super(context, inputValidationService, securityIncidentService);
        initializeSymmetricEngine();
    }

    private void initializeSymmetricEngine() throws GeneralSecurityException {
        // No engine-specific objects are needed here, only the base class set-up.
        super.initialize();
    }

    @Override
    public void deleteKey(String keyId) throws KeyStoreException {
        mLogUtils.beginLog("deleteKey");
        mLogUtils.debugLog("keyId %s", keyId);
        // A null keyId does nothing; otherwise the key-store entry and the cached key are removed,
        // while any CryptoCipher cached for keyId stays in mCiphers.
        if (keyId != null) {
            mKeyStore.deleteEntry(keyId);
            mKeys.remove(keyId);
        }
        mLogUtils.endLog("getKey");
    }

    @Override
    public byte[] encryptData(String keyStoreAlias, String keyId, byte[] dataToEncrypt) {
        AppLogger.getInstance().log("SymmetricCryptoEngine: encryptData");
        mLogUtils.beginLog("encryptData");
        mLogUtils.debugLog("keystoreAlias %s and keyId %s", keyStoreAlias, keyId);

        mLogUtils.debugLog("dataToEncrypt", Utils.fromByteArrayToHexString(dataToEncrypt));

        byte[] encryptData;
        try {
            mLogUtils.debugLog("PERF McbpCipher.encrypt()\t\tb\t%s", System.currentTimeMillis());
            // Only keys made by generateKey have a CryptoCipher; a key from generateMacKey or an
            // unknown keyId finds nothing here and gives null.
            CryptoCipher cipher = mCiphers.get(keyId);
            if (cipher == null) {
                mLogUtils.errorLog("no cipher for keyId in encryptData");
                return null;
            }
            encryptData = cipher.encrypt(dataToEncrypt);
            mLogUtils.debugLog("PERF McbpCipher.encrypt()\t\te\t%s", System.currentTimeMillis());
            mLogUtils.debugLog("encryptedData", Utils.fromByteArrayToHexString(encryptData));
        } catch (GeneralSecurityException e) {
            mLogUtils.errorLog(e, "error in encryptData");
            // Errors reach the caller only as a null result.
            return null;
        } finally {
            mLogUtils.endLog("encryptData");
        }
        return encryptData;
    }

    /**
     * An existing key-store key for keyId is reused. Any exception is logged and reported to the
     * caller as an InvalidAlgorithmParameterException, with no cipher cached.
     */
    @Override
    public void generateKey(String keystoreAlias, String keyId) throws NoSuchProviderException,
        NoSuchAlgorithmException, InvalidAlgorithmParameterException {

        mLogUtils.beginLog("generateKey");
        mLogUtils.debugLog("keystoreAlias %s and keyId %s", keystoreAlias, keyId);
        try {
            // getKey looks up keyId directly in the key store, so an existing key is reused and a
            // repeated call keeps it.
            SecretKey key = getKey(keystoreAlias, keyId);

            if (key == null) {

                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties
                    .KEY_ALGORITHM_AES, "AndroidKeyStore");

                // The key can encrypt and decrypt in CTR mode without padding; turning off
                // randomized encryption lets an IV be supplied when a cipher is initialised,
                // instead of the key store choosing one.
                KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                    keyId, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CTR)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build();

                keyGenerator.init(keyGenParameterSpec);
                // The generated key stays in the key store and is fetched again below by its
                // alias, keyId.
                keyGenerator.generateKey();

                key = getKey(keystoreAlias, keyId);
            }

            mKeys.put(keyId, key);
            mCiphers.put(keyId, new CryptoCipher(key, keyId, mSharedPreferences));
        } catch (Exception ex) {
            mLogUtils.errorLog(ex, "error in generateKey");
            throw new InvalidAlgorithmParameterException(ex);
        } finally {
            mLogUtils.endLog("generateKey");
        }
    }

    @Override
    public void generateMacKey(String keyStoreAlias, String keyId) throws GeneralSecurityException {

        mLogUtils.beginLog("generateMacKey");
        mLogUtils.debugLog("keyStoreAlias %s and keyId %s", keyStoreAlias, keyId);

        SecretKey key = getKey(keyStoreAlias, keyId);
        if (key == null) {

            //Generate a random key and persist it in mKeyStore under keyId
            byte[] keyBytes = getRandom(16);
            // 16 random bytes become a 128-bit HMAC-SHA512 key.
            key = new SecretKeySpec(keyBytes, MAC_ALGORITHM);
            KeyStore.Entry secret = new KeyStore.SecretKeyEntry(key);
            // PURPOSE_SIGN limits the stored entry to MAC generation; the local key object, not
            // the key-store entry, is what gets cached below.
            mKeyStore.setEntry(keyId, secret, (new KeyProtection.Builder(KeyProperties
                .PURPOSE_SIGN)).build());
        }
        // No CryptoCipher is created here, so the encrypt and decrypt methods find no cipher for a
        // keyId made only by this method.
        mKeys.put(keyId, key);
        mLogUtils.endLog("generateMacKey");

    }

    @Override
    public SecretKey getKey(String keystoreAlias, String keyId) throws
        UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException {

        mLogUtils.beginLog("getKey");
        mLogUtils.debugLog("keystoreAlias %s and keyId %s", keystoreAlias, keyId);
        mLogUtils.endLog("getKey");
        // KeyStore.getKey returns null when no entry exists under keyId, which generateKey and
        // generateMacKey treat as a signal to create a new key.
        return (SecretKey) mKeyStore.getKey(keyId, null);
    }

    @Override
    public byte[] macData(
        String keyStoreAlias, String keyId, byte[] dataToMac)
        throws UnrecoverableEntryException, NoSuchAlgorithmException,
        KeyStoreException, InvalidKeyException {

        mLogUtils.beginLog("macData");
        mLogUtils.debugLog("keyStoreAlias %s and keyId  %s", keyStoreAlias, keyId);
        mLogUtils.debugLog(b_2.d(dataToMac, new StringBuilder("dataToMac= ")));

        // The key is taken from the in-memory cache filled by generateKey or generateMacKey, not
        // from the key store, so one of them must have run for keyId in this instance.
        SecretKey key = mKeys.get(keyId);
        Mac sha512_HMAC = Mac.getInstance(MAC_ALGORITHM);
        sha512_HMAC.init(key);

        byte[] result = sha512_HMAC.doFinal(dataToMac);
        mLogUtils.debugLog("macData Result: %s", Utils.fromByteArrayToHexString(result));
        mLogUtils.endLog("macData");

        return result;
    }

    @Override
    public byte[] unencryptData(String keyStoreAlias, String keyId, byte[] encryptedData) {

        AppLogger.getInstance().log("SymmetricCryptoEngine: unencryptData");
        mLogUtils.beginLog("unencryptData");
        mLogUtils.debugLog("keystoreAlias %s and keyId %s", keyStoreAlias, keyId);
        mLogUtils.debugLog("encryptedData", Utils.fromByteArrayToHexString(encryptedData));

        byte[] decryptedData;
        try {
            mLogUtils.debugLog("PERF McbpCipher.decrypt()\t\tb\t%s",
                System.currentTimeMillis());
            // The same lookup rule as encryptData applies: no cached CryptoCipher means a null
            // result.
            CryptoCipher cipher = mCiphers.get(keyId);
            if (cipher == null) {
                mLogUtils.errorLog("no cipher for keyId in unencryptData");
                return null;
            }
            decryptedData = cipher.decrypt(encryptedData);
            mLogUtils.debugLog("PERF McbpCipher.decrypt()\t\te\t%s", System
                .currentTimeMillis());
        } catch (GeneralSecurityException e) {
            mLogUtils.errorLog("error in unencryptData");
            return null;
        } finally {
            mLogUtils.endLog("unencryptData");
        }
        return decryptedData;
    }

    @Override
    public boolean wipeSpecificCryptoParameters() {
        // Only ciphers cached in this instance are wiped; key-store entries and the mKeys and
        // mCiphers maps are left as they are.
        for (Map.Entry<String, CryptoCipher> entry : mCiphers.entrySet()) {
            CryptoCipher cipher = entry.getValue();
            LogUtils cipherLogUtils = CryptoCipher.LOG_UTILS;
            cipherLogUtils.beginLog("wipe");
            // Drop the cipher's persisted entry and clear its cached bytes
            cipher.sharedPreferences.edit().remove(cipher.getPreferenceKey()).commit();
            byte[] cachedBytes = cipher.cachedBytes;
            if (cachedBytes != null) {
                // cachedBytes is the same array the cipher holds, so zero-filling it in place
                // clears the cipher's own copy.
                Arrays.fill(cachedBytes, (byte) 0);
            }
            cipherLogUtils.endLog("wipe");
        }
        // Always reports success; the result of commit is not checked.
        return true;
    }
}
