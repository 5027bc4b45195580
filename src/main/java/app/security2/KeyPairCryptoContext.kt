/*
 * Generates a key pair when constructed, under a random UUID alias and with both encrypt and
 * decrypt purposes. The caller's lambda can adjust the spec before it is built. loadKey reads the
 * public key from the certificate stored under the alias, and recoverKey reads the private key.
 * destroy deletes the entry, and the key methods and destroy are synchronized on the instance.
 */
package app.security2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.security.cryptoscope.CryptoScope
import security.KeyStoreSource
import security2.CipherSpec
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.UUID

class KeyPairCryptoContext(override val cipherTransformation: CipherSpec,
                           private val keyStore: KeyStore,
                           keyGenerator: KeyPairGenerator,
                           configureKey: (KeyGenParameterSpec.Builder) -> Unit): KeyStoreSource {

    private val alias = UUID.randomUUID().toString()

    init {
        keyStore.load(null)
        // The two purpose flags are bit-or'ed into one mask, so the key can both encrypt and
        // decrypt.
        val parameterSpec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).run {
            configureKey(this)
            build()
        }
        keyGenerator.initialize(parameterSpec)
        // The returned pair is discarded; both keys are later read back from keyStore by alias.
        keyGenerator.generateKeyPair()
    }

    @Synchronized
    override fun loadKey(secureScope: CryptoScope<out KeyStoreSource>): Key =
            keyStore.getCertificate(alias).publicKey

    @Synchronized
    override fun recoverKey(secureScope: CryptoScope<out KeyStoreSource>): Key =
            (keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry).privateKey

    @Synchronized
    override fun destroy() {
        keyStore.deleteEntry(alias)
    }
}
