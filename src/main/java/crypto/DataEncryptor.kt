/*
 * Offers encryption as both an Rx single and a suspend call; each one takes a KeyWrapperBase from
 * the supplier, calls storeKey with the scope and IV, then wraps the data.
 */
package crypto

import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import dj0.t_2 as Single2
import app.security.cryptoscope.CryptoScope
import app.supply.Supplier2
import app.view.ViewFinder
import app.viewmodel.toContext
import errors.AccountErrorSource
import kotlinx.coroutines.withContext
import result.ApiResult
import result.GenericError2
import security.EncryptionGateway
import security.KeyStoreSource
import security.KeyWrapperBase

class DataEncryptor(
    private val cipherProvider: Supplier2<KeyWrapperBase>
) : EncryptionGateway {

    private val dispatcher: DispatcherFactory = DefaultDispatcherFactory.instance

    /**
     * storeKey runs here on the caller's thread when the single is built, not on subscription, so
     * its exceptions are thrown directly instead of arriving as Either.Left.
     */
    override fun encryptDataRx(
        scope: CryptoScope<out KeyStoreSource>,
        data: ByteArray,
        iv: ByteArray?
    ): Single2<Either<ApiResult<AccountErrorSource>, ByteArray>> {
        val keyWrapper = cipherProvider.get()
        keyWrapper.storeKey(scope, iv)
        // Only the class is checked at runtime, so the result must be a Single2 or a
        // ClassCastException follows; its generic arguments are not checked.
        @Suppress("UNCHECKED_CAST")
        return keyWrapper.wrapKeyRx(
            scope, data
        ) as Single2<Either<ApiResult<AccountErrorSource>, ByteArray>>
    }

    override suspend fun encryptData(scope: CryptoScope<out KeyStoreSource>, data: ByteArray, iv: ByteArray?): Either<out ApiResult<AccountErrorSource>, ByteArray> =
        withContext(dispatcher.toContext()) {
            // The whole sequence runs inside the dispatcher context and the catch, so a failure is
            // passed to ViewFinder.throwIfFatal and otherwise returned as Either.Left.
            try {
                val keyWrapper = cipherProvider.get()
                keyWrapper.storeKey(scope, iv)
                val encryptedData = keyWrapper.wrapKey(scope, data)
                Either.Right(encryptedData)
            } catch (t: Throwable) {
                ViewFinder.throwIfFatal(t)
                Either.Left(GenericError2(t))
            }
        }
}
