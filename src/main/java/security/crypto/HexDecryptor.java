/*
 * Turns a hex string of ciphertext back into the original bytes.
 */
package security.crypto;

public abstract interface HexDecryptor {
    public abstract byte[] decryptHex(String encryptedHex);
}
