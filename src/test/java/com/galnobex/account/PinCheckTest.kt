package com.galnobex.account

import android.app.Application
import androidx.appcompat.app.b0_2
import app.either2.Either
import app.hash.ByteTransform
import app.hash.CheckPinDependencies
import app.hash.HasPinLocallyUseCase
import app.hash.PinRepository
import app.hash.SaltPrefixTransform
import app.security.CipherProvider
import app.security.cryptoscope.CryptoScope
import crypto.DataDecryptor
import crypto.DecryptingCipherService
import errors.Failure
import hash.NonceTransform
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import problems.Problem
import security.KeyStoreSource
import security2.Algorithm
import security2.CipherSpec
import support.PinBlockEncryptor
import usecase.ValidatePinUseCase
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

/**
 * A4/A5: checking an entered PIN the way the PIN pad's view model hands it on (each key's encrypted
 * value and its salted nonce): against the PIN kept on this phone, or, with none kept, by the
 * server, after which the PIN is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinCheckTest {
    private val key = KeyGenerator.getInstance("AES").apply { init(128) }.generateKey()
    private val keys = object : KeyStoreSource {
        override val cipherTransformation = CipherSpec(Algorithm.AES, null, null)
        override fun destroy() = Unit
        override fun loadKey(secureScope: CryptoScope<out KeyStoreSource>): Key = key
        override fun recoverKey(secureScope: CryptoScope<out KeyStoreSource>): Key = key
    }
    private val scope = object : CryptoScope<KeyStoreSource>() {
        override val context: KeyStoreSource = keys
    }

    private fun encrypt(bytes: ByteArray): ByteArray = Cipher.getInstance("AES").apply { init(Cipher.ENCRYPT_MODE, key) }.doFinal(bytes)
    private fun decrypt(bytes: ByteArray): ByteArray = Cipher.getInstance("AES").apply { init(Cipher.DECRYPT_MODE, key) }.doFinal(bytes)

    /** The PIN kept on this phone (digits), and the server's PIN that verifies the rest. */
    private inner class Pins(var kept: String?, private val server: String) : PinRepository, HasPinLocallyUseCase {
        override suspend fun hasPinLocally(): Either<Failure<*>, Boolean> = Either.Right(kept != null)

        override suspend fun verifyPin(scope: CryptoScope<out KeyStoreSource>, expectedPinBlocks: List<ByteArray>): Either<Failure<Problem>, Boolean> =
            Either.Right(expectedPinBlocks.map { decrypt(it)[0].toInt().toChar() }.joinToString("") == server)

        override suspend fun storePin(scope: CryptoScope<out KeyStoreSource>, expectedPinBlocks: List<ByteArray>): Either<Failure<*>, Unit> {
            kept = expectedPinBlocks.map { decrypt(it)[0].toInt().toChar() }.joinToString("")
            return Either.Right(Unit)
        }

        override suspend fun encryptPinBlocks(scope: CryptoScope<out KeyStoreSource>, forCipher: ByteTransform?): Either<Failure<*>, List<ByteArray>?> =
            Either.Right(kept?.map { byteArrayOf(it.code.toByte()).let { block -> encrypt(forCipher?.transform(block) ?: block) } })

        override fun clear(): Completable = Completable.complete()
    }

    private val nonces = NonceTransform(SaltPrefixTransform(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)))

    private fun check(pins: Pins, entered: String): Boolean {
        val useCase = ValidatePinUseCase(
            CheckPinDependencies(pins, PinBlockEncryptor(pins), b0_2(pins), pins, DataDecryptor { DecryptingCipherService(CipherProvider) }),
        )
        val values = entered.map { encrypt(byteArrayOf(it.code.toByte())) }
        val keyNonces = entered.map { nonces.transform(byteArrayOf(it.code.toByte())) }
        val result = runBlocking { useCase(scope, nonces, values, keyNonces) }
        return (result as Either.Right).value
    }

    @Test
    fun aPinKeptOnThisPhoneIsCheckedHere() {
        val pins = Pins(kept = "2468", server = "0000")
        assertEquals(listOf(true, false, false), listOf("2468", "2469", "8642").map { check(pins, it) })
    }

    @Test
    fun withNoPinKeptTheServerChecksItAndARightPinIsKept() {
        val pins = Pins(kept = null, server = "1357")
        assertEquals(false, check(pins, "1358"))
        assertEquals(null, pins.kept)
        assertEquals(true, check(pins, "1357"))
        assertEquals("1357", pins.kept)
        assertEquals(false, check(pins, "1358"))
    }
}
