package pin.data

import android.content.SharedPreferences
import androidx.core.content.edit
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import app.hash.ByteTransform
import app.security.cryptoscope.CryptoScope
import crypto.DataDecryptor
import crypto.DataEncryptor
import errors.Failure
import security.KeyStoreSource

/**
 * Keeps the PIN on this phone: the PIN blocks, decrypted in the auth screen's key-pair scope, are
 * kept in [prefs] as Base64 joined by ";;" and encrypted again in the asking scope when a PIN check
 * compares them.
 */
class PinSharedPrefsManager(
    val prefs: SharedPreferences,
    internal val encryptor: DataEncryptor,
    internal val decryptor: DataDecryptor,
) {
    val dispatcherProvider: DispatcherFactory = DefaultDispatcherFactory

    fun hasPinLocally(): Either<Failure<*>, Boolean> = Either.Right(prefs.contains(PIN_KEY))

    suspend fun storePin(scope: CryptoScope<out KeyStoreSource>, pinBlocks: List<ByteArray>): Either<Failure<*>, Unit> =
        when (val pin = this(scope, pinBlocks)) {
            is Either.Left -> pin
            is Either.Right -> {
                prefs.edit { putString(PIN_KEY, pin.value) }
                Either.Right(Unit)
            }
        }

    /** Right(null) when no PIN is kept here. */
    suspend fun encryptPinBlocks(scope: CryptoScope<out KeyStoreSource>, transformer: ByteTransform?): Either<Failure<*>, List<ByteArray>?> {
        val pin = prefs.getString(PIN_KEY, null) ?: return Either.Right(null)
        return this(scope, transformer, pin)
    }

    private companion object {
        const val PIN_KEY = "pin_blocks"
    }
}
