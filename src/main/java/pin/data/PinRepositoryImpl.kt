package pin.data

import androidx.appcompat.app.c0_2
import androidx.core.content.edit
import errors.AccountErrorSource as ErrorBody
import apierror.SpecificApiError
import apierror.TransportError
import app.either2.Either
import arrow.core.continuations.either
import cipher.CipherKey
import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.security.pin.data.network.contract.CheckPINBody
import concurrency.DefaultDispatcherProvider
import concurrency.DispatcherProvider
import crypto.KeySupplier
import errors.AppError
import errors.NetworkError
import kotlinx.coroutines.withContext
import pin.PinBlockTransformer
import pin.PinDecryptor
import app.hash.PinRepository

class PinRepositoryImpl(private val pinSharedPrefsManager: PinSharedPrefsManager, private val pinService: PinService, private val dispatchers: PinDecryptor) : PinRepository {

    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider

    /**
     * Delegates to pinSharedPrefsManager. Unlike the other methods, this one does not switch
     * dispatcher itself.
     */
    override suspend fun encryptPinBlocks(pinBlockSupplier: KeySupplier<CipherKey>, transformer: PinBlockTransformer?): Either<AppError<*>, List<ByteArray>> =
        pinSharedPrefsManager.encryptPinBlocks(pinBlockSupplier, transformer)

    /**
     * A decryption failure ends the either block through bind, so checkPIN is never called without
     * a decrypted pin.
     */
    override suspend fun verifyPin(pinBlockSupplier: KeySupplier<CipherKey>, pinBlocks: List<ByteArray>): Either<AppError<ErrorBody>, Boolean> = either {
        // Decryption runs on the decryptor's default dispatcher. The network call below runs on
        // io.
        val pin = withContext(dispatchers.dispatcherProvider.default()) {
            dispatchers.decryptPin(pinBlockSupplier, pinBlocks)
        }.bind()
        withContext(dispatcherProvider.io()) {
            val result = pinService.checkPIN(CheckPINBody(pin))
            // Transport errors, common API errors and the A side of a specific error all become
            // NetworkError.
            when (result) {
                is Either.Right -> Either.Right(true)
                is Either.Left -> when (val error = result.value) {
                    is TransportError, is CommonAPIError -> Either.Left(NetworkError(error))
                    is SpecificApiError -> when (val u = error.error) {
                        is Union.U2.A -> Either.Left(NetworkError(SpecificApiError(u.value)))
                        // A wrong PIN is a regular "false" answer, not a failure
                        is Union.U2.B -> Either.Right(false)
                    }
                }
            }.bind()
        }
    }

    /**
     * Removes every entry in prefs, not only the PIN entries, and does so on the io dispatcher.
     */
    override fun clear(): dj0.b_2 = c0_2.e0 {
        withContext(pinSharedPrefsManager.dispatcherProvider.io()) {
            pinSharedPrefsManager.prefs.edit { clear() }
        }
    }

    override suspend fun hasPinLocally(): Either<AppError<*>, Boolean> = withContext(pinSharedPrefsManager.dispatcherProvider.io()) {
        pinSharedPrefsManager.hasPinLocally()
    }

    override suspend fun storePin(pinBlockSupplier: KeySupplier<CipherKey>, pinBlocks: List<ByteArray>): Either<AppError<*>, Unit> = withContext(pinSharedPrefsManager.dispatcherProvider.io()) {
        pinSharedPrefsManager.storePin(pinBlockSupplier, pinBlocks)
    }
}
