/*
 * Implements PinRepository by handing local PIN storage to PinSharedPrefsManager, mostly on that
 * manager's io dispatcher, and server verification to PinService. verifyPin runs inside an either
 * block, so each bind returns early on the first Left. The use case first turns the stored blocks
 * into the PIN string the server expects, and the check request's result is then mapped to true,
 * false or a NetworkError. clear is exposed as an Rx Completable and the other operations as
 * suspend functions.
 */
package pin.data

import kotlinx.coroutines.rx3.rxCompletable
import androidx.core.content.edit
import errors.AccountErrorSource as ErrorBody
import errors.DomainApiError as SpecificApiError
import errors.NetworkError as TransportError
import app.either2.Either
import app.effect.fold.either
import security.KeyStoreSource as CipherKey
import errors.DomainError as CommonAPIError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.security.pin.data.network.contract.CheckPINBody
import app.coroutines.context.dispatcherFor
import app.coroutines.dispatchers.DefaultDispatcherFactory as DefaultDispatcherProvider
import app.coroutines.dispatchers.DispatcherFactory as DispatcherProvider
import app.security.cryptoscope.CryptoScope as KeySupplier
import encoding.encodeBytes
import errors.Failure as AppError
import result.NetworkError
import kotlinx.coroutines.withContext
import app.hash.ByteTransform as PinBlockTransformer
import app.hash.EncryptPinUseCase as PinDecryptor
import app.hash.PinRepository

class PinRepositoryImpl(private val pinSharedPrefsManager: PinSharedPrefsManager, private val pinService: PinService, private val dispatchers: PinDecryptor) : PinRepository {

    /**
     * Fixed to the default provider rather than injected; only verifyPin's network call uses it.
     */
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider

    /**
     * Delegates on the caller's dispatcher, with no switch to io.
     */
    override suspend fun encryptPinBlocks(pinBlockSupplier: KeySupplier<out CipherKey>, transformer: PinBlockTransformer?): Either<AppError<*>, List<ByteArray>?> =
        pinSharedPrefsManager.encryptPinBlocks(pinBlockSupplier, transformer)

    override suspend fun verifyPin(pinBlockSupplier: KeySupplier<out CipherKey>, pinBlocks: List<ByteArray>): Either<AppError<ErrorBody>, Boolean> = either {
        // The blocks are decrypted and encrypted for the server on the use case's default
        // dispatcher. The network call below runs on io.
        val pin = withContext(dispatcherFor(dispatchers.pinSettings)) {
            // Each block is turned into a string with encodeBytes before the use case sees it.
            dispatchers.encryptPin(pinBlockSupplier, pinBlocks.map(::encodeBytes))
        }.bind()
        withContext(dispatcherProvider.io) {
            val result = pinService.checkPIN(CheckPINBody(pin))
            // Transport and common API errors pass through wrapped in NetworkError; only the
            // endpoint's own error union is inspected further.
            when (result) {
                is Either.Right -> Either.Right(true)
                is Either.Left -> when (val error = result.value) {
                    is TransportError -> Either.Left(NetworkError<ErrorBody>(error))
                    is CommonAPIError -> Either.Left(NetworkError<ErrorBody>(error))
                    is SpecificApiError -> when (val u = error.error) {
                        is Union.U2.A<*> -> Either.Left(NetworkError<ErrorBody>(SpecificApiError(u.value as ErrorBody)))
                        // A wrong PIN is a regular "false" answer, not a failure
                        is Union.U2.B<*> -> Either.Right(false)
                    }
                }
            }.bind()
        }
    }

    /**
     * Cold: the preferences are cleared, all keys at once, only when the Completable is
     * subscribed.
     */
    override fun clear(): io.reactivex.rxjava3.core.Completable = rxCompletable {
        withContext(pinSharedPrefsManager.dispatcherProvider.io) {
            pinSharedPrefsManager.prefs.edit { clear() }
        }
    }

    override suspend fun hasPinLocally(): Either<AppError<*>, Boolean> = withContext(pinSharedPrefsManager.dispatcherProvider.io) {
        pinSharedPrefsManager.hasPinLocally()
    }

    /**
     * Runs the manager's store on io; its Either is returned unchanged.
     */
    override suspend fun storePin(pinBlockSupplier: KeySupplier<out CipherKey>, pinBlocks: List<ByteArray>): Either<AppError<*>, Unit> = withContext(pinSharedPrefsManager.dispatcherProvider.io) {
        pinSharedPrefsManager.storePin(pinBlockSupplier, pinBlocks)
    }
}
