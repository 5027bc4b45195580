/*
 * Keeps AES keys wrapped under an RSA key pair held in the Android key store, and stores each
 * wrapped key as hex text in shared preferences under its keyId. generateKey creates or reuses the
 * RSA pair under keyStoreAlias, wraps 16 random bytes with the public key and stores them. It then
 * unwraps them again through getKey and caches both the key and a CryptoCipher for keyId.
 * encryptData and unencryptData use only that cached CryptoCipher, so generateKey must run for a
 * keyId first in each instance, while macData unwraps the key on every call. The RSA cipher is one
 * shared field that every wrap or unwrap re-initialises.
 */
package com.sylatix.mpsdk.cryptoengine;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import com.sylatix.mpsdk.componentinterface.SecurityIncidentService;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import android.support.v4.media.b_2;
import android.support.v4.media.c_2;

public class AsymmetricCryptoEngine extends McbpCryptoEngine {

    /**
     * Needed only by KeyPairGeneratorSpec.Builder when a new RSA pair has to be created.
     */
    private final Context mContext;
    /**
     * Created once in initialiseAsymmetricEngine and set to null by wipeSpecificCryptoParameters,
     * after which this instance cannot create key pairs again.
     */
    private KeyPairGenerator mKeyPairGenerator;
    private Cipher mCipher;
    /**
     * RSA with PKCS#1 v1.5 padding wraps keys by encrypting with the public key and unwraps them
     * by decrypting with the private key; each init call resets its mode, which is why generateKey
     * and getKey are synchronized.
     */
    private Cipher mKekCipher;
    /**
     * HMAC with SHA-512, which gives a 64-byte tag.
     */
    private final String MAC_ALGORITHM = "HmacSHA512";
    LogUtils mLogUtils = c_2.d(AsymmetricCryptoEngine.class, "ANDROID_CRYPTO | ");

    public AsymmetricCryptoEngine(final Context context, final InputValidationService
        inputValidationService) throws GeneralSecurityException, IOException {
        super(context, inputValidationService);
        mContext = context;
        // Builds the key-pair generator and the ciphers before any other method can use them; a
        // missing provider or algorithm makes the constructor throw.
        initialiseAsymmetricEngine();
    }

    public AsymmetricCryptoEngine(final Context context, final InputValidationService
        inputValidationService, final SecurityIncidentService securityIncidentService)
        throws GeneralSecurityException, IOException {
        super(context, inputValidationService, securityIncidentService);
        mContext = context;
        initialiseAsymmetricEngine();
    }

    @Override
    public void deleteKey(String keyId) throws KeyStoreException {
        long timestamp = System.currentTimeMillis();
        mLogUtils.beginLog("deleteKey");
        mLogUtils.debugLog("keyId %s", keyId);

        // Removes only the wrapped key text; the RSA pair in the key store and any key or cipher
        // already cached for keyId are not touched here.
        mSharedPreferences.edit().remove(keyId).commit();

        mLogUtils.debugLog("deleteKey took %s ms", System.currentTimeMillis() - timestamp);
        mLogUtils.endLog("deleteKey");
    }

    private void initialiseAsymmetricEngine() throws GeneralSecurityException {

        long timestamp = System.currentTimeMillis();
        mLogUtils.beginLog("initialiseAsymmetricEngine");

        // The AndroidKeyStore provider generates the pair inside the platform key store, so the
        // private key is later reached through mKeyStore by alias.
        mKeyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

        mKekCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        mCipher = Cipher.getInstance("AES/ECB/PKCS7Padding");

        // Called last, after this class's generator and ciphers have been assigned.
        super.initialize();

        mLogUtils.debugLog("initialiseAsymmetricEngine took %s ms", System
            .currentTimeMillis() - timestamp);
        mLogUtils.endLog("initialiseAsymmetricEngine");
    }

    @Override
    public synchronized byte[] encryptData(String keyStoreAlias, String keyId,
        byte[] dataToEncrypt) throws GeneralSecurityException {

        long timestamp = System.currentTimeMillis();
        mLogUtils.beginLog("encryptData");
        mLogUtils.debugLog("keyStoreAlias %s keyId %s ", keyStoreAlias, keyId);

        byte[] encryptedData;
        try {
            // Uses the CryptoCipher that generateKey cached for keyId; keyStoreAlias only appears
            // in the log here.
            encryptedData = mCiphers.get(keyId).encrypt(dataToEncrypt);
            mLogUtils.debugLog("encryptData took %s ms",
                System.currentTimeMillis() - timestamp);
            mLogUtils.debugLog("macData= " + Utils.fromByteArrayToHexString(encryptedData));
        } catch (GeneralSecurityException e) {
            throw e;
        } finally {
            mLogUtils.endLog("encryptData");
        }

        return encryptedData;
    }

    @Override
    /*
     * #OVERRIDE
     * Generate a AES Key using a RSA Private/Public Keys
     * Steps:
     *  1. Create a Public/Private key pair to wrap/unwrap a AES key
     *  2. Wrap the AES Key via Public Key
     *  3. Storage AES Key in shared preferences to persistence use
     *
     * @param keyStoreAlias The Key Pair Alias
     * @param keyId The AES Key Alias
     */
    public synchronized void generateKey(String keyStoreAlias, String keyId) throws
        GeneralSecurityException {

        mLogUtils.beginLog("generateKey");
        long timestamp = System.currentTimeMillis();
        mLogUtils.debugLog("keystoreAlias %s and keyId %s", keyStoreAlias, keyId);

        // A wrapped key already stored under keyId is reused, so calling generateKey again for the
        // same keyId keeps the first key.
        SecretKey key = getKey(keyStoreAlias, keyId);

        if (key == null) {

            PublicKey publicKey;

            // One RSA pair per keyStoreAlias can wrap many AES keys; a new pair is made only when
            // the alias is absent.
            if (!mKeyStore.containsAlias(keyStoreAlias)) {

                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The certificate is valid from the moment of creation until 20 years later.
                end.add(Calendar.YEAR, 20);

                // The self-signed certificate carries the alias as its common name, serial number
                // 1 and a 2048-bit modulus.
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(mContext)
                    .setAlias(keyStoreAlias)
                    .setKeyType("RSA")
                    .setSubject(new X500Principal("CN=" + keyStoreAlias + ", O=MasterCard"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .setKeySize(2048)
                    .build();

                mKeyPairGenerator.initialize(spec);

                publicKey = mKeyPairGenerator.generateKeyPair().getPublic();

            } else {

                // For an existing pair, the public key comes from the certificate stored with it.
                publicKey = mKeyStore.getCertificate(keyStoreAlias).getPublicKey();
            }

            // 16 random bytes give an AES-128 key.
            byte[] rawKey = getRandom(16);

            mKekCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With a 2048-bit RSA key the wrapped output is 256 bytes, which is stored as 512 hex
            // characters.
            byte[] wrappedKey = mKekCipher.doFinal(rawKey);

            // commit writes the entry before it returns, ahead of the read-back below.
            mSharedPreferences
                .edit()
                .putString(keyId, new String(Hex.encodeHex(wrappedKey)))
                .commit();

            // Reading back through getKey unwraps the stored text with the private key, so the
            // cached key is the same one that later calls obtain from storage.
            key = getKey(keyStoreAlias, keyId);
        }

        // Both caches are refreshed even when the key already existed; this is what makes
        // encryptData and unencryptData work for keyId.
        mKeys.put(keyId, key);
        mCiphers.put(keyId, new CryptoCipher(key, keyId, mSharedPreferences));

        mLogUtils.debugLog("generateKey took %s ms", System.currentTimeMillis() - timestamp);
        mLogUtils.endLog("generateKey");
    }


    /**
     * Generates the MAC key as a wrapped AES key stored in Shared Preferences.
     *
     * @param keyStoreAlias The Key Pair alias
     * @param keyId         The new AES KeyId
     */
    @Override
    public void generateMacKey(String keyStoreAlias, String keyId) throws GeneralSecurityException {

        long timestamp = System.currentTimeMillis();
        mLogUtils.beginLog("generateMacKey");
        mLogUtils.debugLog("keystoreAlias %s keyId %s", keyStoreAlias, keyId);

        // The MAC key is an ordinary wrapped AES key under keyId, so it also gets a cached
        // CryptoCipher, and macData reads it back with getKey.
        generateKey(keyStoreAlias, keyId);

        mLogUtils.debugLog("generateMacKey took %s ms",
            System.currentTimeMillis() - timestamp);

        mLogUtils.endLog("generateMacKey");
    }

    @Override
    public synchronized SecretKey getKey(String keyStoreAlias, String keyId) throws
        GeneralSecurityException {

        long timestamp = System.currentTimeMillis();
        mLogUtils.beginLog("getKey");
        mLogUtils.debugLog("keystoreAlias %s keyId %s", keyStoreAlias, keyId);
        SecretKey key = null;

        // This is null when no wrapped key was ever stored for keyId, and then null is returned
        // without touching the key store.
        String keyHex = mSharedPreferences.getString(keyId, null);
        byte[] wrappedKey;

        if (keyHex == null) {
            // Key not found
        } else {
            try {
                // An odd-length hex string cannot be decoded (for example "abc" leaves half a
                // byte) and is reported as a GeneralSecurityException.
                wrappedKey = Hex.decodeHex(keyHex.toCharArray());
            } catch (DecoderException e) {
                throw new GeneralSecurityException(
                    "Stored Encrypted Key cannot have odd number of characters");
            }

            // The cast expects keyStoreAlias to name a private-key entry holding an RSA key; null
            // protection parameters are passed when reading it.
            RSAPrivateKey privateKey = (RSAPrivateKey) ((KeyStore.PrivateKeyEntry) mKeyStore
                .getEntry(keyStoreAlias, null)).getPrivateKey();

            mKekCipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] rawKey = mKekCipher.doFinal(wrappedKey);
            // Unwrapping yields the 16 bytes made by generateKey, which are used as a key labelled
            // AES.
            key = new SecretKeySpec(rawKey, 0, rawKey.length, "AES");
        }

        mLogUtils.debugLog("getKey took %s ms", System.currentTimeMillis() - timestamp);
        mLogUtils.endLog("getKey");

        return key;
    }


    @Override
    public byte[] macData(String keyStoreAlias, String keyId, byte[] dataToMac)
        throws GeneralSecurityException {
        long timestamp = System.currentTimeMillis();
        mLogUtils.beginLog("macData");
        mLogUtils.debugLog("keyStoreAlias %s keyId %s ", keyStoreAlias, keyId);
        mLogUtils.debugLog(b_2.d(dataToMac, new StringBuilder("dataToMac= ")));
        // The key is unwrapped from preferences on each call instead of being taken from the
        // cache.
        SecretKey key = getKey(keyStoreAlias, keyId);

        Mac sha512_HMAC = Mac.getInstance(MAC_ALGORITHM);
        sha512_HMAC.init(key);

        // The tag is always 64 bytes, whatever the length of the input.
        byte[] result = sha512_HMAC.doFinal(dataToMac);

        mLogUtils.debugLog("macData took %s ms", System.currentTimeMillis() - timestamp);
        mLogUtils.debugLog(b_2.d(result, new StringBuilder("macData= ")));
        mLogUtils.endLog("macData");
        return result;
    }

    @Override
    public synchronized byte[] unencryptData(String keyStoreAlias, String keyId, byte[]
        encryptedData) throws GeneralSecurityException {

        mLogUtils.beginLog("unencryptData");
        mLogUtils.debugLog("keyStoreAlias %s keyId %s ", keyStoreAlias, keyId);

        byte[] decryptedData;

        mLogUtils.debugLog("encryptedData= " + Utils.fromByteArrayToHexString(encryptedData));

        try {
            mLogUtils.debugLog("PERF mCipher.doFinal\t\tb\t%s", System.currentTimeMillis());
            // Like encryptData, this relies on the CryptoCipher that generateKey cached for keyId.
            decryptedData = mCiphers.get(keyId).decrypt(encryptedData);
            mLogUtils.debugLog("PERF doFinal\t\te\t%s", System.currentTimeMillis());
        } catch (GeneralSecurityException e) {
            throw e;
        } finally {
            mLogUtils.endLog("unencryptData");
        }

        return decryptedData;

    }

    @Override
    public boolean wipeSpecificCryptoParameters() {
        mLogUtils.beginLog("wipeSpecificCryptoParameters");
        long startTime = System.currentTimeMillis();
        // Once these are null the engine cannot create or unwrap keys; initialiseAsymmetricEngine
        // is called only from the constructors, so a new instance is needed.
        mKeyPairGenerator = null;
        mCipher = null;
        mKekCipher = null;

        try {
            // The five fixed aliases are deleted in order; if one delete throws, the rest are not
            // attempted and false is returned.
            mKeyStore.deleteEntry("CRYPTO_DST_DEK_KEK");
            mKeyStore.deleteEntry("CRYPTO_RM_KEK_KEK");
            mKeyStore.deleteEntry("CRYPTO_L_DEK_KEK");
            mKeyStore.deleteEntry("CRYPTO_W_DEK_KEK");
            mKeyStore.deleteEntry("CRYPTO_DST_MAC_KEK");

        } catch (KeyStoreException kse) {
            mLogUtils.debugLog("Error in wipeSpecificCryptoParameters");
            return false;
        } finally {
            // The log is closed on both the failure and the success path, but the timing line
            // below is written only on success.
            mLogUtils.endLog("wipeSpecificCryptoParameters");
        }

        mLogUtils.debugLog("wipeSpecificCryptoParameters took %s ms",
            System.currentTimeMillis() - startTime);
        return true;
    }



}
