/*
 * Checks that DataDecryptor reports a bad initialisation vector as an Either.Left instead of
 * throwing. Data is first encrypted with AES/CBC/PKCS7 under the secret key held by the scope's
 * context. It is then handed to the decryptor with an iv of the wrong length.
 */
package com.galnobex.crypto

import android.app.Application
import app.either2.Either
import app.security.CipherProvider
import app.security.cryptoscope.CryptoScope
import app.security2.SecretKeyCryptoContext
import app.security2.SecretKeyGenerator
import crypto.DataDecryptor
import crypto.DecryptingCipherService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import security2.Algorithm
import security2.BlockMode
import security2.CipherSpec
import security2.Padding
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/** The sensitive-data decryption the card and PIN flows rest on (decrypting a card's details: RevealCardDetailsTest): a wrong iv length is a Left, not a crash. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CipherServicesTest {
    private val spec = CipherSpec(Algorithm.AES, BlockMode.CBC, Padding.PKCS7)
    private val context = SecretKeyCryptoContext(spec, SecretKeyGenerator)
    /**
     * The scope hands the decryptor the same context, and so the same key, that encrypt uses.
     */
    private val scope = object : CryptoScope<SecretKeyCryptoContext>() {
        override val context = this@CipherServicesTest.context
    }
    /**
     * Sixteen bytes, the AES block size that CBC needs for its iv.
     */
    private val iv = ByteArray(16) { it.toByte() }

    private fun encrypt(plain: ByteArray): ByteArray =
        CipherProvider(spec).apply { init(Cipher.ENCRYPT_MODE, context.secretKey, IvParameterSpec(this@CipherServicesTest.iv)) }.doFinal(plain)

    @Test
    fun aBadIvIsALeft() {
        // The five plain bytes pad to one 16-byte block that decrypts correctly under this key, so
        // the 3-byte iv is the only thing wrong with the input.
        val result = runBlocking { DataDecryptor { DecryptingCipherService(CipherProvider) }.processCipher(scope, encrypt(ByteArray(5)), ByteArray(3)) }
        assertTrue(result is Either.Left)
    }
}
