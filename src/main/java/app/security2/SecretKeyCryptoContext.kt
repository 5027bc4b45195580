/*
 * Holds one secret key from getKey and returns it from both loadKey and recoverKey, since one
 * symmetric key serves both directions. destroy tries to destroy the key and then drops every
 * reference to it. After that, secretKey throws IllegalStateException, and so do both key methods.
 */
package app.security2

import app.security.cryptoscope.CryptoScope
import security.KeyStoreSource
import security2.CipherSpec
import logging.Timber
import java.lang.ref.SoftReference
import java.security.Key
import javax.crypto.SecretKey
import javax.security.auth.DestroyFailedException

@Suppress("MemberVisibilityCanBePrivate")
class SecretKeyCryptoContext(override val cipherTransformation: CipherSpec,
                             getKey: SecretKeyGenerator): KeyStoreSource {

    /**
     * The key is also held strongly until destroy(), so the soft reference is not cleared before then;
     * afterwards secretKey throws.
     */
    private var strongKey: SecretKey? = null
    private var keyReference: SoftReference<SecretKey>? = SoftReference(getKey().also { strongKey = it })

    /**
     * Throws as soon as destroy has nulled keyReference.
     */
    val secretKey: SecretKey
        get() = keyReference?.get() ?: throw IllegalStateException("Key is destroyed.")

    override fun loadKey(secureScope: CryptoScope<out KeyStoreSource>): Key = secretKey

    override fun recoverKey(secureScope: CryptoScope<out KeyStoreSource>): Key = secretKey

    @Synchronized
    override fun destroy() {
        // A second destroy finds keyReference null and does nothing; an already cleared reference
        // returns early.
        keyReference?.run {
            get()?: return

            // A failed destroy is only logged, and the references below are still dropped.
            try {
                get()?.destroy()
            } catch (error: DestroyFailedException) {
                Timber.e(error)
            }

            enqueue()
            clear()
            strongKey = null
            keyReference = null
        }
    }
}
