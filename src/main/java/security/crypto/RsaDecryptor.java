/*
 * Decrypts hex-encoded RSA ciphertext with the private key stored in the Android keystore under
 * the context's alias. decryptHex decodes the hex and passes the bytes to decryptBytes.
 * decryptBytes fetches the key from the keystore on every call, runs an RSA/ECB/PKCS1Padding
 * cipher and returns the plaintext. Both steps log their progress while holding a shared lock.
 */
package security.crypto;

import crash.AppLogger;

import java.security.KeyStore;
import java.security.PrivateKey;

import javax.crypto.Cipher;

import logging.Logger;

import org.apache.commons.codec.binary.Hex;

public class RsaDecryptor implements HexDecryptor {
    public final Object lock = new Object();
    public final AppLogger logger = AppLogger.getInstance();
    public final RsaKeyStoreContext context;

    public RsaDecryptor(RsaKeyStoreContext rsaKeyStoreContext) {
        Logger.forest.debug("init " + "SensitiveDataDecryptor", new Object[0]);
        this.context = rsaKeyStoreContext;
    }

    @Override // security.crypto.HexDecryptor
    public final byte[] decryptHex(String encryptedHex) {
        // Any failure here is logged and turned into a null return. That includes a null input,
        // malformed or odd-length hex, and any exception rethrown by decryptBytes.
        try {
            synchronized (this.lock) {
                Logger.forest.debug("decryptHexEncoded", new Object[0]);
                boolean bytesEmpty = false;
                // Logs only whether the input is null or empty, never the input itself.
                logDebug("SensitiveDataDecryptor: decryptHexEncoded | encryptedData null or empty? - " + (encryptedHex == null || encryptedHex.length() == 0));
                byte[] decodeHex = Hex.decodeHex(encryptedHex.toCharArray());
                if (decodeHex == null || decodeHex.length == 0) {
                    bytesEmpty = true;
                }
                logDebug("SensitiveDataDecryptor: decryptHexEncoded | encryptedBytes null or empty? - " + bytesEmpty);
                // decryptBytes takes the same lock again, which Java monitors allow for the thread
                // that already holds it.
                return decryptBytes(decodeHex);
            }
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }

    /**
     * Unlike decryptHex, this method logs and records a failure and then rethrows it unchecked.
     */
    public final synchronized byte[] decryptBytes(byte[] data) {
        PrivateKey privateKey;
        Logger.forest.debug("decrypting byte[] data", new Object[0]);
        try {
            synchronized (this.lock) {
                Logger.forest.debug("get cipher instance");
                Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                Logger.forest.debug("get private key");
                RsaKeyStoreContext rsaKeyStoreContext = this.context;
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // An AndroidKeyStore must be loaded before it can be queried; loading with
                    // null reads no file.
                    keyStore.load(null);
                    privateKey = (PrivateKey) keyStore.getKey(rsaKeyStoreContext.alias, null);
                } catch (Exception e) {
                    Logger.logError(e);
                    // A key lookup failure is wrapped here and then wrapped a second time as a
                    // decryption failure by the outer catch.
                    throw new RuntimeException("Cannot obtain private key", e);
                }
                Logger.forest.debug("init cipher");
                // Mode 2 is Cipher.DECRYPT_MODE.
                instance.init(2, privateKey);
                logDebug("SensitiveDataDecryptor: decrypt | data null or empty? - " + (data == null || data.length == 0));
                Logger.forest.debug("cipher.doFinal");
                return instance.doFinal(data);
            }
        } catch (Exception e) {
            Logger.logError(e);
            RuntimeException runtimeException = new RuntimeException("Cannot decrypt data", e);
            this.logger.recordException(runtimeException);
            throw runtimeException;
        }
    }

    public final void logDebug(String message) {
        // Prefixing the thread id lets log lines from calls on different threads be told apart.
        String threadMessage = "ThreadId: " + Thread.currentThread().getId() + " " + message;
        Logger.forest.debug(threadMessage, new Object[0]);
        this.logger.log(threadMessage);
    }
}
