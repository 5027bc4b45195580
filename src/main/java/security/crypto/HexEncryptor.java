/*
 * Encrypts raw bytes and returns the ciphertext as a hex string.
 */
package security.crypto;

public abstract interface HexEncryptor {
    public abstract String encryptToHex(byte[] dataToEncrypt);
}
