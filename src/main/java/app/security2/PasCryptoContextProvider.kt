/*
 * Fetches a certificate on the io dispatcher by awaiting the first value of observeEnabled(false).
 * On success it wraps the certificate in a CertificateCryptoContext with RSA/ECB/PKCS1 and a key
 * store from the supplier. A Left from the source is returned unchanged. Nothing here catches
 * exceptions, so failures from awaiting or from storing the certificate reach the caller of
 * handle.
 */
package app.security2

import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import app.keystore.KeyStoreModule.KeyStoreSupplier
import app.reactive.awaitSingle
import app.supply.Supplier2
import app.viewmodel.ioDispatcherContext
import kotlinx.coroutines.withContext
import security.EncryptionSettings as CertificateSource
import security.CipherHandler
import security2.Algorithm
import security2.BlockMode
import security2.CipherSpec
import security2.Padding
import java.security.KeyStore
import java.security.cert.Certificate
import errors.AccountErrorSource
import result.ApiResult

class PasCryptoContextProvider(private val certificateSource: CertificateSource,
                               keyStoreProvider: KeyStoreSupplier): CipherHandler<CertificateCryptoContext> {

    private val keyStoreProvider = keyStoreProvider as Supplier2<KeyStore>

    private val dispatcher: DispatcherFactory = DefaultDispatcherFactory.instance

    override suspend fun handle() = withContext(ioDispatcherContext(dispatcher)) {
        // The cast is checked only against Either, because generic type arguments are erased at
        // runtime.
        when (val result = certificateSource.observeEnabled(false).awaitSingle() as Either<ApiResult<AccountErrorSource>, Certificate>) {
            is Either.Right -> Either.Right(CertificateCryptoContext(
                    CipherSpec(Algorithm.RSA, BlockMode.ECB, Padding.PKCS1),
                    result.value,
                    keyStoreProvider.get()))
            is Either.Left -> result
        }
    }
}
