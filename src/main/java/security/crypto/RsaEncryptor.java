/*
 * Encrypts bytes with the RSA public key held by the keystore context, using RSA/ECB/PKCS1Padding.
 * The ciphertext is returned as upper-case hex, and any cipher error is rethrown unchecked.
 */
package security.crypto;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Hex;

public final class RsaEncryptor implements HexEncryptor {
    public final RsaKeyStoreContext context;

    public RsaEncryptor(RsaKeyStoreContext rsaKeyStoreContext) {
        if (rsaKeyStoreContext == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        this.context = rsaKeyStoreContext;
    }

    @Override // security.crypto.HexEncryptor
    public final String encryptToHex(byte[] data) {
        RsaKeyStoreContext rsaKeyStoreContext = this.context;
        byte[] doFinal;
        try {
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. Only the public key is needed, so no keystore lookup
            // happens here.
            instance.init(1, rsaKeyStoreContext.publicKey);
            doFinal = instance.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException("Cannot decrypt data", e);
        }
        return new String(Hex.encodeHex(doFinal)).toUpperCase();
    }
}
