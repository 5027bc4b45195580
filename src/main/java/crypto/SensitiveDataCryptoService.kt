/*
 * Runs an ExecuteDecryptCardDetails operation inside a crypto scope opened with the secret-key
 * context provider, giving it one callback that encrypts the scope's secret key and one that
 * decrypts data.
 */
package crypto

import app.cards.store.ExecuteDecryptCardDetails
import app.either2.Either
import com.galnobex.payment_cards.data.network.contract.PaymentCardDetailsResponse
import errors.AccountErrorSource
import result.ApiResult
import app.coroutines.rx.cryptoScope
import app.security.cryptoscope.CryptoScopeRxSuspendLambda
import app.security.cryptoscope.WithCryptoContextRxSuspendLambda
import app.security2.PasCryptoContextProvider
import app.security2.SecretKeyCryptoContextProvider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import security.CipherFactory

class SensitiveDataCryptoService(
    private val encryptor: DataEncryptor,
    private val decryptor: DataDecryptor,
    private val cryptoContextProvider: SecretKeyCryptoContextProvider,
    private val contextProvider: PasCryptoContextProvider,
) : CipherFactory {

    override fun createCipher(cryptoOperation: ExecuteDecryptCardDetails): sj0.a_2<Either<ApiResult<AccountErrorSource>, PaymentCardDetailsResponse>> = cryptoScope(
        CryptoScopeRxSuspendLambda(cryptoContextProvider, { scope ->
            val secureKey = scope.context.secretKey

            // The encrypt callback opens a nested scope from contextProvider and encrypts
            // secureKey.encoded with a null IV; the decrypt callback uses the outer scope and
            // blocks the calling thread with runBlocking until processCipher returns its Either.
            cryptoOperation(
                this@SensitiveDataCryptoService,
                {
                    // This nested scope is built each time the callback runs, not when
                    // createCipher is called.
                    cryptoScope(
                        WithCryptoContextRxSuspendLambda(scope, contextProvider, { keyScope ->
                            encryptor.encryptDataRx(
                                keyScope,
                                secureKey.encoded,
                                null
                            )
                        }, null)
                    )
                },
                { data, iv -> runBlocking(EmptyCoroutineContext) { decryptor.processCipher(scope, data, iv) } }
            )
        }, null)
    )
}
