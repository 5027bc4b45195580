/*
 * Decrypts a byte array on the dispatcher's context by taking a KeyWrapper from the supplier,
 * initializing it with the scope and IV through storeKey, then running wrapKey over the data.
 */
package crypto

import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import app.security.cryptoscope.CryptoScope
import app.supply.Supplier2
import app.view.ViewFinder
import app.viewmodel.toContext
import errors.AccountErrorSource
import kotlinx.coroutines.withContext
import result.ApiResult
import result.GenericError2
import security.CipherOperation
import security.KeyStoreSource
import security.KeyWrapper

class DataDecryptor(
    private val decryptorProvider: Supplier2<KeyWrapper>
) : CipherOperation {

    private val dispatcher: DispatcherFactory = DefaultDispatcherFactory.instance

    /**
     * The try encloses withContext, so a throwable from getting, initializing or running the
     * wrapper is first passed to ViewFinder.throwIfFatal and then returned as
     * Either.Left(GenericError2).
     */
    override suspend fun processCipher(scope: CryptoScope<out KeyStoreSource>, data: ByteArray, iv: ByteArray?): Either<out ApiResult<AccountErrorSource>, ByteArray> =
        try {
            Either.Right(withContext(dispatcher.toContext()) {
                decryptorProvider.get().apply {
                    storeKey(scope, iv)
                }.wrapKey(scope, data)
            })
        } catch (t: Throwable) {
            ViewFinder.throwIfFatal(t)
            Either.Left(GenericError2(t))
        }
}
