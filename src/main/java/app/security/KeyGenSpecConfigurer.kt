/*
 * Applies fixed key-generation settings to a builder the caller has created. The caller supplies
 * the alias and purposes and calls build.
 */
package app.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.math.BigInteger
import javax.security.auth.x500.X500Principal

object KeyGenSpecConfigurer : (KeyGenParameterSpec.Builder) -> Unit {

    override fun invoke(builder: KeyGenParameterSpec.Builder) {
        with(builder) {
            setKeySize(2048)
            setCertificateSerialNumber(BigInteger.ONE)
            setRandomizedEncryptionRequired(true)
            setDigests(KeyProperties.DIGEST_SHA256)
            // PKCS#1 is an RSA padding, so this spec suits an RSA key pair of the 2048-bit size
            // set above.
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            setCertificateSubject(X500Principal("CN=pin,OU=ExampleApp,O=Example,C=BG"))
            // The key stays usable without any user authentication first.
            setUserAuthenticationRequired(false)
        }
    }
}
