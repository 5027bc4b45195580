/*
 * Builds a new KeyPairCryptoContext on a dispatcher from the default factory each time handle is
 * called. Each call therefore generates a fresh key pair under a new alias, using the shared
 * generator. Any Throwable from loading the key store or generating keys is reported and returned
 * as Left with a GenericError. On success the context is returned as Right.
 */
package app.security2

import android.security.keystore.KeyGenParameterSpec
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.either2.Either
import app.errors.reportError
import app.keystore.KeyStoreModule.KeyStoreSupplier
import app.security.KeyGenSpecConfigurer
import app.supply.Supplier2
import app.viewmodel.dispatcherContext
import kotlinx.coroutines.withContext
import result.GenericError
import security.CipherHandler
import security2.CipherSpec
import java.security.KeyPairGenerator
import java.security.KeyStore

class KeyPairCryptoContextProvider(keyStoreProvider: KeyStoreSupplier,
                                   private val keyPairGenerator: KeyPairGenerator,
                                   private val cipherTransformation: CipherSpec,
                                   configureKey: KeyGenSpecConfigurer): CipherHandler<KeyPairCryptoContext> {

    /**
     * The supplier is viewed as a Supplier2 so that get() yields the KeyStore that each new
     * context loads and writes into.
     */
    private val keyStoreProvider = keyStoreProvider as Supplier2<KeyStore>

    /**
     * Held as a plain function type so it can be handed straight to the KeyPairCryptoContext
     * constructor.
     */
    private val configureKey: (KeyGenParameterSpec.Builder) -> Unit = configureKey

    private val dispatcher: DispatcherFactory = DefaultDispatcherFactory.instance

    override suspend fun handle() = withContext(dispatcherContext(dispatcher)) {
        // Catching Throwable turns every failure, including errors, into a Left value instead of
        // letting it leave the coroutine.
        try {
            Either.Right(KeyPairCryptoContext(
                    cipherTransformation,
                    keyStoreProvider.get(),
                    keyPairGenerator,
                    configureKey))
        } catch (error: Throwable) {
            reportError(error)
            Either.Left(GenericError(error))
        }
    }
}
